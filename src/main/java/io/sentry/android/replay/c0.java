/*
 * A draw listener that keeps a weak reference to one root view, attaches itself to that view's
 * ViewTreeObserver, and raises flag v when a draw happens on a shown view of non-zero size. a
 * swaps the tracked view, detaching from the old one first, and b detaches. The lazies are built
 * with LazyThreadSafetyMode.NONE, so their first access is unsynchronized and should come from one
 * thread.
 */
package io.sentry.android.replay;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.internal.StabilityInferred;

import io.sentry.SentryLevel;
import io.sentry.SentryOptions;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import max.CommonUtils;
import kotlin.LazyThreadSafetyMode;

@TargetApi(26)
@StabilityInferred(parameters = 0)
public final class c0 implements ViewTreeObserver.OnDrawListener {
    public WeakReference<View> p;
    public final d0 d;
    public final SentryOptions e;
    public final io.sentry.android.replay.util.g k;
    public final ScheduledExecutorService n;
    public final ReplayIntegration o;
    public final Object q;
    public final Object r;
    public final Bitmap s;
    public final Object t_2;
    public final Object u;
    public final AtomicBoolean v;
    public final AtomicBoolean w;
    public final AtomicBoolean x;

    public c0(d0 config, SentryOptions options, io.sentry.android.replay.util.g handler,
            ScheduledExecutorService executor, ReplayIntegration integration) {
        this.d = config;
        this.e = options;
        this.k = handler;
        this.n = executor;
        this.o = integration;
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        this.q = CommonUtils.lazy(mode, y.d);
        this.r = CommonUtils.lazy(mode, a0.d);
        // The bitmap is allocated eagerly at config.a by config.b pixels. RGB_565 uses 2 bytes per
        // pixel, so a=1080 and b=1920 take 4,147,200 bytes.
        this.s = Bitmap.createBitmap(config.a, config.b, Bitmap.Config.RGB_565);
        this.t_2 = CommonUtils.lazy(mode, new b0(this));
        this.u = CommonUtils.lazy(mode, new z(this, 0));
        this.v = new AtomicBoolean(false);
        this.w = new AtomicBoolean(true);
        this.x = new AtomicBoolean(false);
    }

    public final void a(View view) {
        WeakReference<View> previous = this.p;
        // Unregistering from the old view first keeps this listener from staying attached to a
        // tree that is no longer tracked.
        b(previous != null ? previous.get() : null);
        WeakReference<View> current = this.p;
        if (current != null) {
            current.clear();
        }
        this.p = new WeakReference<>(view);
        // isAlive is checked because adding to a dead observer throws IllegalStateException.
        if (view != null && view.getViewTreeObserver() != null && view.getViewTreeObserver().isAlive()) {
            try {
                view.getViewTreeObserver().addOnDrawListener(this);
            } catch (IllegalStateException ignored) {
                // the observer may die between the check and the call
            }
        }
        // v is set even when view is null or registration was skipped.
        this.v.set(true);
    }

    public final void b(View view) {
        if (view != null && view.getViewTreeObserver() != null && view.getViewTreeObserver().isAlive()) {
            try {
                view.getViewTreeObserver().removeOnDrawListener(this);
            } catch (IllegalStateException ignored) {
                // the observer may die between the check and the call
            }
        }
    }

    @Override
    public final void onDraw() {
        WeakReference<View> weakReference = this.p;
        View view = weakReference != null ? weakReference.get() : null;
        // isShown also requires every ancestor to be visible and the view to be attached to a
        // window. If the check fails, a debug message is logged and v is left unchanged.
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0 && view.isShown()) {
            this.v.set(true);
        } else {
            this.e.getLogger().log(SentryLevel.DEBUG, "Root view is invalid, not capturing screenshot");
        }
    }
}
