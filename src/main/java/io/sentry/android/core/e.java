/*
 * Runs one of several small tasks chosen by an integer case id, each acting on one payload object
 * cast to the type that case expects. The tasks start an audio driver's play thread, refresh a
 * call notification, invoke an optional producer, refresh an IM processor's flush, keep-alive and
 * retry state, clear an activity flag, cancel a job, or handle a call's post-dial string. The
 * constructor fixes both values, so the id and payload type must match or run throws a
 * ClassCastException. Ids with no case return without doing anything.
 */
package io.sentry.android.core;

import android.os.Handler;

import com.cysadex.call.frontend.InVideoCallActivity;
import com.cysadex.im.IMProcessor;
import com.cysadex.im.ReconnectTask;
import com.cysadex.pjsip.AudioDriver;

import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlinx.coroutines.Job;

import max.CallStateNotifier;
import max.DelegatingTask;
import max.ErrorReporter;
import max.Producer;
import max.SerializableHolder;
import max.TrackedCall;
import max.ValueHolder2;

public final class e implements Runnable {
    // The Sentry, androidx and YubiKit lambdas that R8 merged in here (ids 0, 3, 5, 9, 10 and the
    // default) are left to the served libraries.
    public final int d;
    /**
     * Payload for the chosen case; each branch casts it, and only case 8 accepts a null payload.
     */
    public final Object e;

    public e(Object payload, int caseId) {
        this.d = caseId;
        this.e = payload;
    }

    @Override
    public final void run() {
        switch (this.d) {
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
            case 4: {
                SerializableHolder holder = (SerializableHolder)e;
                Producer task = (Producer)holder.value;
                // The holder may carry no producer, and a null value just skips the call.
                if (task != null) {
                    task.invoke();
                }
                return;
            }
            case 6: {
                IMProcessor processor = (IMProcessor)e;
                Object object = processor.queueLock;
                // Only the first caller posts the delayed task; the rest of the work always runs.
                boolean schedule = false;
                // The check and set of flushScheduled share queueLock so two concurrent runs
                // cannot both see false, and the post itself waits until the lock is released.
                synchronized (object) {
                    if (!processor.flushScheduled) {
                        processor.flushScheduled = true;
                        schedule = true;
                        Unit unit = Unit.INSTANCE;
                    }
                }
                if (schedule) {
                    processor.handler.postDelayed(new DelegatingTask(processor, 0), 250L);
                }
                ErrorReporter log = (ErrorReporter) processor.errorReporterLazy.getValue();
                ErrorReporter.LOGGER.getClass();
                ErrorReporter.processPending(log, 7);
                ReconnectTask keepAlive = processor.keepAliveTask;
                // The error count, the reconnect flag and the removal of the task's queued
                // callbacks change together under the task's own lock.
                synchronized (keepAlive) {
                    keepAlive.consecutiveErrors = 0;
                    keepAlive.reconnectScheduled = false;
                    ((Handler) keepAlive.handler.getValue()).removeCallbacks(keepAlive);
                }
                processor.setKeepAlive(true);
                Map map = processor.pendingTimestamps;
                synchronized (map) {
                    // The new deadline is 60 s ahead: 60 * 1000L * 1000L * 1000L = 60,000,000,000
                    // ns, computed in long arithmetic so it cannot overflow int.
                    long now = System.nanoTime() + 60*1000L*1000L*1000L;
                    Iterator iter = map.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry)iter.next();
                        String key = (String)entry.getKey();
                        processor.pendingTimestamps.put(key, now);
                    }
                    // Retry scheduling runs while the map lock is still held, after every entry
                    // has its new deadline.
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
                if (job != null) {
                    job.cancel(null);
                }
                return;
            }
            case 11: {
                final TrackedCall thisCall = (TrackedCall)this.e;
                thisCall.handlePostDialString();
                return;
            }
        }
    }
}
