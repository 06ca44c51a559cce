/*
 * Watches the app moving between foreground and background to drive session replay and lifecycle
 * breadcrumbs. onStop records the time, pauses replay and schedules an i1 task to fire after e
 * milliseconds. onStart cancels that task. When no earlier stop is recorded, or at least e
 * milliseconds have passed since it, onStart starts replay, clearing breadcrumbs first if q is
 * set. The lock o guards the pending task field k between scheduling and cancelling.
 */
package io.sentry.android.core;

import androidx.lifecycle.DefaultLifecycleObserver;

import java.util.Timer;
import java.util.concurrent.atomic.AtomicLong;

import max.HasLifecycle;
import max.HubDelegate;

public final class j1 implements DefaultLifecycleObserver {
    /**
     * The background timeout in milliseconds, used both for the stop task's delay and for the
     * onStart gap test.
     */
    public final long e;
    public final boolean q;
    public final boolean r;
    public final HubDelegate p;
    /**
     * A daemon timer, so a pending stop task does not keep the process alive.
     */
    public final Timer n = new Timer(true);
    public final io.sentry.util.a o = new io.sentry.util.a();
    public final io.sentry.transport.c s;
    /**
     * The last foreground or background time in epoch milliseconds; 0 means none has been recorded
     * yet.
     */
    public final AtomicLong d = new AtomicLong(0L);
    public i1 k;

    public j1(long sessionTimeoutMillis, boolean replayEnabled, boolean breadcrumbsEnabled) {
        this.e = sessionTimeoutMillis;
        this.q = replayEnabled;
        this.r = breadcrumbsEnabled;
        this.p = HubDelegate.INSTANCE;
        this.s = io.sentry.transport.c.d;
    }

    @Override
    public final void onStart(HasLifecycle owner) {

        b();

        this.s.getClass();
        long currentTimeMillis = System.currentTimeMillis();

        this.p.sendFeedback(new h1(this, 0));

        final AtomicLong lastUpdated = this.d;
        final long lastUpdate = lastUpdated.get();

        // For example, with e = 30000 and a stop at t = 1000, a start at 20000 gives 31000 > 20000
        // and replay is not restarted. A start at 40000 gives 31000 <= 40000, so replay is
        // restarted.
        if (lastUpdate == 0 || lastUpdate + this.e <= currentTimeMillis) {
            if (this.q) {
                this.p.clearBreadcrumbs();
            }
            this.p.getOptions().getReplayController().start();
        }
        this.p.getOptions().getReplayController().d();

        // The start time is recorded after the gap test, so the next test measures from this
        // transition.
        lastUpdated.set(currentTimeMillis);

        a("foreground");

        n0.c.a(false);
    }

    @Override
    public final void onStop(HasLifecycle owner) {
        this.s.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        this.d.set(currentTimeMillis);

        this.p.getOptions().getReplayController().pause();
        // Cancelling and rescheduling under the lock keeps a racing onStart from missing a task
        // that has just been scheduled.
        try (final io.sentry.util.a.a_2 token = this.o.a()) {
            b();
            if (this.n != null) {
                final i1 task = new i1(this);
                this.k = task;
                this.n.schedule(task, this.e);
            }
        }

        n0.c.a(true);

        a("background");
    }

    /**
     * Cancels any pending stop task and clears k; it does nothing when none is pending.
     */
    public final void b() {
        try (final io.sentry.util.a.a_2 token = this.o.a()) {
            if (this.k != null) {
                this.k.cancel();
                this.k = null;
            }
        }
    }

    public final void a(final String state) {
        // Breadcrumbs are sent only when r was true at construction.
        if (this.r) {
            final io.sentry.a breadcrumb = new io.sentry.a();
            breadcrumb.o = "navigation";
            breadcrumb.b(state, "state");
            breadcrumb.q = "app.lifecycle";
            breadcrumb.s = io.sentry.t.INFO;
            this.p.addBreadcrumb(breadcrumb);
        }
    }
}
