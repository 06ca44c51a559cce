package io.sentry.android.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.core.app.FrameMetricsAggregator;
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController;

import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.im.IMProcessor;
import com.cysadex.im.ReconnectTask;
import com.cysadex.pjsip.AudioDriver;
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import io.sentry.SentryAppStartProfilingOptions;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.protocol.TransactionNameSource;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import max.CallStateNotifier;
import max.Charsets;
import max.DelayedTask;
import max.ErrorReporter;
import max.Job;
import max.NumericOptions;
import max.Producer;
import max.ProfileInstallCallback;
import max.SamplingContext;
import max.SerializableHolder;
import max.TrackedCall;
import max.TransactionContext;
import max.Unit;
import max.ValueHolder2;

/**
 * Runs one of several unrelated tasks, picked by d; e holds that task's single payload and is cast
 * to the type the case expects, so a mismatched pair fails with ClassCastException when run.
 */
public final class e implements Runnable {
    public final int d;
    public final Object e;

    public e(Object payload, int caseId) {
        this.d = caseId;
        this.e = payload;
    }

    @Override
    public final void run() {
        switch (this.d) {
            case 0: {
                ActivityFramesTracker tracker = (ActivityFramesTracker) e;
                FrameMetricsAggregator.a aggregator = tracker.a.a_3;
                ArrayList<WeakReference<Activity>> activities = aggregator.c;
                // Walks backwards so that removing index i does not shift entries that are still
                // to be visited.
                for (int i = activities.size() - 1; i >= 0; i--) {
                    WeakReference ref = (WeakReference)activities.get(i);
                    Activity activity = (Activity)ref.get();
                    // Only entries whose activity is still reachable lose their listener and are
                    // removed; cleared references stay in the list.
                    if (ref.get() != null) {
                        activity.getWindow().removeOnFrameMetricsAvailableListener(aggregator.d);
                        activities.remove(i);
                    }
                }
                return;
            }
            case 1: {
                AudioDriver captureDriver = (AudioDriver)this.e;
                AudioDriver.runPlayThread(captureDriver);
                return;
            }
            case 2: {
                CallStateNotifier notifier = (CallStateNotifier)e;
                notifier.updateNotification();
                return;
            }
            case 3: {
                CredentialProviderCreatePublicKeyCredentialController controller = (CredentialProviderCreatePublicKeyCredentialController)e;
                CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$5hlDM94MjJzc7w2nd16ozsS7vqI(controller);
                return;
            }
            case 4: {
                SerializableHolder holder = (SerializableHolder)e;
                Producer task = (Producer)holder.value;
                // A null value is allowed and means there is nothing to run.
                if (task != null) {
                    task.invoke();
                }
                return;
            }
            case 5: {
                androidx.fragment.app.l manager = (androidx.fragment.app.l)e;
                Iterator iter = manager.o_2.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        return;
                    }
                    androidx.fragment.app.l.m operation = (androidx.fragment.app.l.m)iter.next();
                    operation.getClass();
                }
            }
            case 6: {
                IMProcessor processor = (IMProcessor)e;
                Object object = processor.queueLock;
                // Only the first caller posts the delayed task; the rest of the work always runs.
                boolean schedule = false;
                // The flag is tested and set under queueLock so concurrent callers cannot both see
                // it clear; the post itself happens outside the lock.
                synchronized (object) {
                    if (!processor.flushScheduled) {
                        processor.flushScheduled = true;
                        schedule = true;
                        Unit unit = Unit.INSTANCE;
                    }
                }
                if (schedule) {
                    // Nothing here clears flushScheduled, so later runs post no further task until
                    // other code resets it.
                    processor.handler.postDelayed(new DelayedTask(processor, 0), 250L);
                }
                ErrorReporter log = (ErrorReporter) ((ValueHolder2)processor.errorReporterLazy).getValue();
                ErrorReporter.LOGGER.getClass();
                ErrorReporter.processPending(log, 7);
                ReconnectTask keepAlive = processor.keepAliveTask;
                // The count, the flag and the pending callback are reset together under
                // keepAlive's monitor, so code that locks the same monitor never sees them half
                // reset.
                synchronized (keepAlive) {
                    keepAlive.retryCount = 0;
                    keepAlive.scheduled = false;
                    ((Handler) keepAlive.handlerLazy.getValue()).removeCallbacks(keepAlive);
                }
                processor.setKeepAlive(true);
                Map map = processor.pendingTimestamps;
                synchronized (map) {
                    // 60 * 1000 * 1000 * 1000 = 60,000,000,000 ns, so every key gets the same
                    // deadline of 60 s from now; the long literal keeps the product from
                    // overflowing int.
                    long now = System.nanoTime() + 60*1000L*1000L*1000L;
                    Iterator iter = map.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry)iter.next();
                        String key = (String)entry.getKey();
                        // Keys come from the map itself, so put only replaces values and adds no
                        // entries while the iteration is running.
                        processor.pendingTimestamps.put(key, now);
                    }
                    processor.scheduleRetry();
                    Unit unit = Unit.INSTANCE;
                    return;
                }
            }
            case 7: { // InVideoCallActivity reset initialState
                InVideoCallActivity activity = (InVideoCallActivity)e;
                activity.initialState = false;
                return;
            }
            case 8: {
                Job job = (Job)e;
                // A null job is skipped rather than cancelled.
                if (job != null) {
                    job.cancel(null);
                }
                return;
            }
            case 9: {
                Context context = (Context)e;
                androidx.profileinstaller.c.b(context,
                        new ProfileInstallCallback(),
                        androidx.profileinstaller.c.a,
                        false);
                return;
            }
            case 10: {
                final SentryOptions options = (SentryOptions)e;
                String cacheDirPath = options.getCacheDirPathWithoutDsn();
                // Without a cache directory there is nowhere to keep the config file, so nothing
                // is written.
                if (cacheDirPath == null) {
                    return;
                }
                final File appStartProfilingConfigFile =
                        new File(cacheDirPath, "app_start_profiling_config");
                try {
                    io.sentry.android.core.internal.util.l.a(appStartProfilingConfigFile);
                    // The profiling and tracing checks return before anything is written, so no
                    // new config file is created when either is off.
                    if (!options.isEnableAppStartProfiling()) {
                        return;
                    }
                    if (!options.isTracingEnabled()) {
                        options.getLogger()
                                .f(SentryLevel.INFO, "Tracing is disabled and app start profiling will not start.");
                        return;
                    }
                    // createNewFile returns false when the file already exists; in that case
                    // nothing is sampled or written.
                    if (appStartProfilingConfigFile.createNewFile()) {
                        final TransactionContext transactionContext =
                                new TransactionContext(
                                        "app.launch",
                                        TransactionNameSource.CUSTOM,
                                        "profile",
                                        null);
                        final SamplingContext samplingContext =
                                new SamplingContext(
                                        transactionContext,
                                        Double.valueOf(io.sentry.util.l.a().c()));
                        final NumericOptions tracesSampling =
                                options.getInternalTracesSampler().a(samplingContext);
                        final SentryAppStartProfilingOptions profilingTracesData =
                                new SentryAppStartProfilingOptions(options, tracesSampling);
                        // The writer closes first and then the stream, so buffered UTF-8 output
                        // reaches the file before it is closed.
                        try (final OutputStream outputStream =
                                     new FileOutputStream(appStartProfilingConfigFile);
                             final BufferedWriter writer =
                                     new BufferedWriter(
                                             new OutputStreamWriter(outputStream, Charsets.UTF_8))) {
                            options.getSerializer().f(profilingTracesData, writer);
                        }
                    }
                } catch (Throwable e) {
                    options.getLogger().c(SentryLevel.ERROR, "Unable to create app start profiling config file. ", e);
                }
                return;
            }
            case 11: {
                final TrackedCall thisCall = (TrackedCall)this.e;
                thisCall.handlePostDialString();
                return;
            }
            // Every d outside 0 to 11 lands here.
            default: { // YubiKeyPromptActivity
                final YubiKeyPromptActivity activity = (YubiKeyPromptActivity)this.e;
                activity.s.setText(R.string.yubikit_prompt_wait);
                return;
            }
        }
    }
}
