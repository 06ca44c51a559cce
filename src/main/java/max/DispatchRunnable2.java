/*
 * Runs one of several small deferred actions, chosen by kind and applied to target. The actions
 * show an overlay, invoke a callback, refresh or finish call screens, flush buffered analytics and
 * show a toast. Target must have the type that its kind expects, or the cast in run throws
 * ClassCastException.
 */
package max;

import android.os.Handler;


import com.cysadex.call.frontend.InAudioCallActivity;
import com.cysadex.call.frontend.InCallActivity;
import com.cysadex.call.frontend.MakeCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.overlay.ui.BaseOverlay;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class DispatchRunnable2 implements Runnable {
    // The YubiKit, Smack and androidx Toolbar lambdas that R8 merged in here (kinds 7, 9 and the
    // default) are left to the served libraries.
    public final int kind;
    /**
     * The object the chosen action works on; its expected type depends on kind, for example a
     * String for kind 8.
     */
    public final Object target;

    public DispatchRunnable2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    BaseOverlay baseOverlay = (BaseOverlay) this.target;
                    BaseOverlay.LOG.log(4, "Show overlay");
                    // 0 is View.VISIBLE, so the overlay's root view becomes shown.
                    baseOverlay.getRootView().setVisibility(0);
                    return;
                }
            case 1:
                ((ActionRunner) this.target).invoke();
                return;
            case 2:
                {
                    InAudioCallActivity inAudioCallActivity = (InAudioCallActivity) this.target;
                    Logger3 logger32 = InAudioCallActivity.LOG6;
                    inAudioCallActivity.updateUpliftStatus();
                    return;
                }
            case 3:
                {
                    InCallActivity inCallActivity = (InCallActivity) this.target;
                    Logger3 logger33 = InCallActivity.LOG5;
                    // Skipped once the activity is finishing. Otherwise, unless the call state is
                    // one of the two listed values, the switch is treated as failed: the pending
                    // switch timeout is cancelled and a toast is shown.
                    if (!inCallActivity.isFinishing()) {
                        int callState = inCallActivity.callState;
                        if (callState != 6 && callState != 100) {
                            InCallActivity.LOG5.log(4, "Failed to push call. Showing toast");
                            inCallActivity.cancelSwitchCallTimeout();
                            inCallActivity.getToastNotifier().show(R.string.failed_call_switch);
                        }
                    }
                    return;
                }
            case 4:
                ((Producer) this.target).invoke();
                return;
            case 5:
                {
                    MakeCallActivity makeCallActivity = (MakeCallActivity) this.target;
                    Logger3 logger34 = MakeCallActivity.logger5;
                    // -1 is Activity.RESULT_OK.
                    makeCallActivity.setResult(-1);
                    makeCallActivity.finish();
                    return;
                }
            case 6:
                {
                    AnalyticsStore analyticsStore = (AnalyticsStore) this.target;
                    // With no endpoint configured, the store uploads directly and the bucket logic
                    // below is skipped.
                    if (StringUtils3.isNullOrEmpty(analyticsStore.getEndpoint())) {
                        analyticsStore.upload();
                        return;
                    }
                    boolean shouldFlush = false;
                    // The flush decision reads the buckets under the store's monitor so that it
                    // sees a consistent view; at least one bucket must exist, since the first one
                    // is read with get(0).
                    synchronized (analyticsStore) {
                        // Example: with a batch size of 50, a single bucket holding 50 items
                        // flushes at once, while a single bucket of 10 items flushes only after
                        // the flush delay has passed since lastSendTime.
                        if (analyticsStore.buckets.size() > 1
                                || ((List) analyticsStore.buckets.get(0)).size() >= analyticsStore.getBatchSize()
                                || System.currentTimeMillis() - analyticsStore.lastSendTime >= analyticsStore.getFlushDelay()) {
                            shouldFlush = true;
                        }
                        // log must be set before this runs; otherwise a Kotlin
                        // UninitializedPropertyAccessException is thrown here and at the later
                        // checks.
                        if (analyticsStore.log == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("log");
                            throw null;
                        }
                        analyticsStore.describeBuckets();
                        System.currentTimeMillis();
                        Unit unit = Unit.INSTANCE;
                    }
                    if (shouldFlush) {
                        if (analyticsStore.log == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("log");
                            throw null;
                        }
                        Handler handler = analyticsStore.handler;
                        if (handler != null) {
                            // Removes any queued flush so that it does not run in addition to this
                            // one.
                            handler.removeCallbacks(analyticsStore.flushRunnable);
                        }
                        Pair defaultProperties = analyticsStore.getDefaultProperties();
                        if (analyticsStore.log == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("log");
                            throw null;
                        }
                        LogRedactor logRedactor = LogRedactor.INSTANCE;
                        String str = defaultProperties != null ? (String) defaultProperties.getFirst() : null;
                        logRedactor.getClass();
                        LogRedactor.redactJson(str);
                        Objects.toString(defaultProperties != null ? defaultProperties.getSecond() : null);
                        if (defaultProperties != null) {
                            // When properties are available, sending happens in a coroutine on the
                            // store's scope and this run returns at once.
                            BuildersKt.launch(analyticsStore.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NetworkAnalyticsSender(analyticsStore, defaultProperties, null));
                            return;
                        }
                        // Without properties nothing is sent; the first bucket is dropped only
                        // when the newest bucket is empty and more than one bucket exists, so a
                        // sole bucket is never dropped here.
                        synchronized (analyticsStore) {
                            if (((List) CollectionsKt.last(analyticsStore.buckets)).isEmpty() && analyticsStore.buckets.size() > 1) {
                                analyticsStore.removeFirstBucket();
                            }
                        }
                        return;
                    }
                    // No flush condition was met, so a later flush is scheduled instead.
                    analyticsStore.scheduleFlush();
                    return;
                }
            case 8:
                {
                    String str2 = (String) this.target;
                    ToastHolder toastHolder = ToastHolder.INSTANCE;
                    toastHolder.getClass();
                    ((ToastDisplay) ((LazyValue) ToastHolder.toastLazy).getValue()).show(str2);
                    return;
                }
        }
    }
}
