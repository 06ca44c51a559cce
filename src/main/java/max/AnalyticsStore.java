/*
 * Keeps analytics events in a list of buckets and sends them from a dedicated looper thread,
 * saving the buckets to a file so they survive restarts. init reads the device id from Koin and,
 * when enabled, calls loadPersistedStore, which starts FlushThread, waits for its Handler, reloads
 * the saved buckets and builds flushRunnable. track adds an event to the last bucket and posts
 * flushRunnable to that Handler. Subclasses supply the batch size, delays, file name, endpoint,
 * JSON format and upload. uploadCallback removes the oldest bucket after a final answer, or
 * schedules a retry. The buckets, the file and lastSendTime are guarded by this object's monitor.
 */
package max;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cysadex.analytics.AnalyticsEnvironment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.io.CloseableKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Response;

public abstract class AnalyticsStore extends VoicemailFilter {

    /**
     * The last bucket is the current one that new events go into; index 0 is the oldest and is
     * removed once an upload gets a final answer. Null until loadPersistedStore runs.
     */
    public ArrayList<List<AnalyticsEvent>> buckets;

    /**
     * Created at the end of loadPersistedStore, so it is null before then; track and scheduleFlush
     * post it to handler.
     */
    public DispatchRunnable2 flushRunnable;

    /**
     * Assigned by FlushThread.run, so it runs posted work on the flush thread's looper.
     */
    public Handler handler;

    public FlushThread flushThread;

    /**
     * File named by getFileName() in the app's files directory; persist overwrites the whole file
     * each time.
     */
    public File storeFile;

    public String userId;

    public Context context;

    public final AnalyticsSender config;

    /**
     * Set when the store loads and after each upload response that removes a bucket, always under
     * this object's monitor.
     */
    public long lastSendTime;

    public Logger3 log;

    public final CoroutineScope coroutineScope;

    public final AnalyticsSender.Callback uploadCallback;
    /**
     * Holds the lazily resolved AppScope; the constructor reads it straight away.
     */
    public final Object lazyDependency;

    public AnalyticsStore(AnalyticsSender config) {
        this.config = config;
        // The AppScope lookup uses this object's own scope when it is a KoinScopeComponent, or else the
        // root scope. It is forced straight away to build coroutineScope.
        this.lazyDependency = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED,
                new Producer(){
                    @Override
                    public final Object invoke () {
                        AnalyticsStore store = AnalyticsStore.this;
                        Scope scope = store instanceof KoinScopeComponent ? ((KoinScopeComponent) store).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                        return scope.get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
                    }
                });
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(((AppScope) ((ValueHolder2) lazyDependency).getValue()).coroutineContext);
        // Turns upload outcomes into store changes: either drop the oldest bucket or keep it and
        // schedule another flush.
        this.uploadCallback = new AnalyticsSender.Callback() {
            @Override
            public void onBlankUrl() {
                // A blank URL sends control straight back to upload() and changes no bucket.
                upload();
            }

            @Override
            public void onSuccess(Response status, Object response) {
                // 200, 404, 400 and 413 are final answers, so the bucket is dropped either way.
                // Only 200 reaches the onUploadSuccess hook.
                switch (status.code()) {
                    case 200:
                        log.log(4, "Result is 200 OK");
                        onUploadSuccess(status, response);
                        break;
                    case 404:
                        log.log(4, "Upload target not found, discarding");
                        break;
                    case 400:
                        log.log(5, "Upload rejected, discarding");
                        break;
                    case 413:
                        log.log(4, "Too much data - discarding");
                        break;
                    // Any other status keeps the bucket. The return skips the lastSendTime update
                    // and the bucket removal below.
                    default:
                        log.error('S' + "tatus code not OK: " + status.code());
                        scheduleFlush();
                        return;
                }
                synchronized (AnalyticsStore.this) {
                    AnalyticsStore.this.lastSendTime = System.currentTimeMillis();
                }
                // Reached only by the four handled codes. The oldest bucket is removed and the
                // store is rewritten.
                removeFirstBucket();
            }

            @Override
            public void onIoError() {
                // An I/O failure keeps every bucket and retries after the flush delay.
                scheduleFlush();
            }
        };
    }

    /**
     * Hook for subclasses; it runs only for a 200 response, before the bucket is removed.
     */
    public void onUploadSuccess(Response statusCode, Object o) {
    }

    /**
     * The appended empty bucket becomes the current bucket that storeAnalytic writes to.
     */
    public final synchronized void addBucket() {
        this.buckets.add(new ArrayList());
    }

    /**
     * Writes each event as its JSON string, so the file holds an ArrayList of ArrayLists of
     * String, which is the shape loadPersistedStore reads back. Trails are not saved. Callers hold
     * the monitor.
     */
    public final void persist() {
        log.log(4, "Write persistent analytics: " + describeBuckets());
        ArrayList writable = new ArrayList();
        for (List<AnalyticsEvent> bucket : this.buckets) {
            ArrayList<String> writableBucket = new ArrayList<String>();

            for (AnalyticsEvent event : bucket) {
                writableBucket.add(event.json.toString());
            }

            writable.add(writableBucket);
        }

        try {
            ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(storeFile)));
            try {
                oos.writeObject(writable);
            } catch (Throwable error) {
                CloseableKt.closeFinally(oos, error);
                throw error;
            }
            oos.close();
        } catch (IOException error) {
            log.error('E' + "rror writing to persisted store " + error);
        }
    }

    /**
     * Removing the pending runnable first leaves at most one delayed flush queued, so the delay
     * starts again on each call. Needs handler and flushRunnable, so loadPersistedStore must have
     * run.
     */
    public final void scheduleFlush() {
        this.handler.removeCallbacks(this.flushRunnable);
        this.handler.postDelayed(this.flushRunnable, getFlushDelay());
        // isFlushNow is false unless a subclass overrides it, so by default the file is not
        // rewritten here.
        if (isFlushNow()) {
            synchronized (this) {
                persist();
            }
        }
    }

    /**
     * For buckets holding 3 and 0 events it returns "2 buckets: 3, 0"; with no buckets it returns
     * an empty string.
     */
    public final synchronized String describeBuckets() {
        StringBuilder sb;

        sb = new StringBuilder();

        for (List bucket : buckets) {
            if (sb.length() == 0) {
                sb.append(buckets.size());
                sb.append(" buckets: ");
            } else {
                sb.append(", ");
            }

            sb.append(bucket.size());
        }

        return sb.toString();
    }

    public abstract int getBatchSize();

    public abstract long getFlushDelay();

    public boolean isFlushNow() {
        return false;
    }

    /**
     * log is set before loadPersistedStore because that method logs from its first line.
     */
    public final void init(Context context, AnalyticsEnvironment environment, Logger3 log) {
        super.initialize(context, environment);
        this.context = context;
        Scope scope = this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope() ;
        DeviceIdentity identity = (DeviceIdentity) scope.get(Reflection.getOrCreateKotlinClass(DeviceIdentity.class), null, null);
        userId = identity.androidId;
        this.log = log;
        if (this.isEnabled()) {
            this.loadPersistedStore();
        }
    }

    /**
     * The first block restarts the flush thread and blocks until its Handler exists. The second
     * rebuilds the buckets from the file. The third resets lastSendTime. Any earlier flush thread
     * is stopped first.
     */
    public final void loadPersistedStore() {
        log.log(4, "Network analytics implementation is enabled");
        synchronized (this) {
            stopThread();
            String threadName = getThreadName();
            FlushThread thread = new FlushThread(threadName);
            thread.start();
            thread.awaitReady();
            this.flushThread = thread;
            Context context = this.context;
            File filesDir = context.getFilesDir();
            String fileName = getFileName();
            storeFile = new File(filesDir, fileName);
        }
        synchronized (this) {
            // Starting from null lets a missing or unreadable file fall through to a fresh list
            // below. If reading fails after the list is created, the buckets parsed up to that
            // point are kept.
            buckets = null;
            if (storeFile.exists()) {
                try {
                    ObjectInputStream stream = new ObjectInputStream(new BufferedInputStream(new FileInputStream(storeFile)));
                    try {
                        List deStreamed = (List) stream.readObject();
                        buckets = new ArrayList();
                        for (Object jsonBucket : deStreamed) {
                            ArrayList<AnalyticsEvent> bucket = new ArrayList<AnalyticsEvent>();
                            for (Object json : (List) jsonBucket) {
                                try {
                                    // Trails are not stored, so reloaded events have a null trail.
                                    bucket.add(new AnalyticsEvent(new JSONObject((String) json), null));
                                } catch (JSONException e) {
                                    // A bad entry is skipped on its own; the rest of its bucket
                                    // still loads.
                                    log.error("Failed to parse JSON in bucket " + e);
                                }
                            }

                            // Buckets left empty after parsing are dropped.
                            if (!bucket.isEmpty()) {
                                buckets.add(bucket);
                            }
                        }
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(stream, e);
                        throw e;
                    }
                    stream.close();
                } catch (Exception e) {
                    log.error('E' + "rror reading from persisted file " + e);
                }
            }

            if (buckets == null) {
                log.log(4, "Create new analytics event store");
                buckets = new ArrayList();
            }

            // Keeps at least one bucket, because storeAnalytic always writes to the last one.
            if (buckets.isEmpty()) {
                addBucket();
            }

            log.log(4, "Read persistent analytics: " + describeBuckets());
        }

        synchronized (this) {
            lastSendTime = System.currentTimeMillis();
        }
        this.flushRunnable = new DispatchRunnable2(this, 6);
    }

    public abstract Pair<String, Object> getDefaultProperties();

    /**
     * The per-bucket cap checked by storeAnalytic. A full bucket rejects the event; no new bucket
     * is opened there.
     */
    public abstract int getMaxEventsPerBucket();

    public abstract String getThreadName();

    public abstract String getFileName();

    public abstract String getEndpoint();

    public abstract void upload();

    public abstract JSONObject buildJson(String name, JsonMap properties, AnalyticsTrail trail);

    @Override
    public void track(String name, JsonMap properties, AnalyticsTrail trail) {
        this.storeAnalytic(name, properties, trail, false);
        // If loadPersistedStore has not created the handler yet, the event is only stored and
        // nothing is posted.
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(this.flushRunnable);
        }
    }

    /**
     * Events whose JSON cannot be built are logged and dropped. Example with a cap of 100: a
     * current bucket of 99 events takes the event, and one of 100 discards it.
     */
    public final void storeAnalytic(String event, JsonMap properties, AnalyticsTrail trail, boolean flushNow) {
        if (properties != null) {
            log.log(4, "Analytic: " + event + " : " + properties.mapValues(JsonMap.AnalyticsTarget.Log).toString());
        } else {
            log.log(4, "Analytic: " + event);
        }

        JSONObject json;
        try {
            // buildJson may throw JSONException without declaring it
            if (false) {
                throw (JSONException) null;
            }
            json = this.buildJson(event, properties, trail);
        } catch (JSONException e) {
            log.log(5, "JSON production gave " + e);
            json = null;
        }

        if (null != json) {
            synchronized (this) {
                int bucketNum = this.buckets.size() - 1;
                List bucket = this.buckets.get(bucketNum);
                if (bucket.size() < getMaxEventsPerBucket()) {
                    bucket.add(new AnalyticsEvent(json, trail));
                    if (flushNow) {
                        // A null token removes every pending callback and message on this handler,
                        // including the delayed flushRunnable, before saving at once.
                        this.handler.removeCallbacksAndMessages((Object) null);
                        this.persist();
                    }
                } else {
                    log.log(5, "Discard analytic; too many events stored");
                }

            }
        }
    }

    /**
     * Example: buckets holding 5 and 2 events become a single bucket of 2. A lone bucket of 5
     * leaves an empty list, so a fresh empty bucket is added before saving.
     */
    public final synchronized void removeFirstBucket() {
        this.buckets.remove(0);
        if (this.buckets.isEmpty()) {
            log.error('N' + "o 'current' analytics bucket; create");
            this.addBucket();
        }

        this.persist();
    }

    /**
     * Locks this object and then the thread's monitor. It clears ready and quits the looper, which
     * ends Looper.loop in run.
     */
    public final void stopThread() {
        synchronized (this) {
            if (null != this.flushThread) {
                synchronized (this.flushThread) {
                    FlushThread flushThread = this.flushThread;
                    flushThread.ready = false;
                    flushThread.looper.quit();
                }
            }

            this.flushThread = null;
        }
    }

    /**
     * Pairs an event's JSON with the trail it came from; only the JSON goes to disk.
     */
    public static final class AnalyticsEvent {
        public final JSONObject json;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AnalyticsEvent)) return false;
            AnalyticsEvent analyticsEvent = (AnalyticsEvent) o;
            if (!Intrinsics.areEqual(json, analyticsEvent.json)) return false;
            if (!Intrinsics.areEqual(trail, analyticsEvent.trail)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            int result = json.hashCode();
            int hash = result * 31;
            // Combines the JSON hash with trailId, so events with the same JSON but different
            // trails usually hash apart.
            return  hash + (null != trail ? Long.hashCode(trail.trailId) : 0);
        }

        @Override
        public final String toString() {
            return "AnalyticsEvent(json=" + json + ", trail=" + trail + ")";
        }

        public final AnalyticsTrail trail;

        public AnalyticsEvent(JSONObject json, AnalyticsTrail trail) {
            this.json = json;
            this.trail = trail;
        }
    }

    public final class FlushThread extends Thread {
        public Looper looper;
        public boolean ready;

        public FlushThread(String threadName) {
            super(threadName);
        }

        /**
         * Waits on this thread's monitor until run has created the handler. An interrupt is logged
         * and the wait goes on.
         */
        public final synchronized void awaitReady() {
            while (!this.ready) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    AnalyticsStore.this.log.error(String.valueOf(e.getMessage()));
                }
            }

        }

        @Override
        public final void run() {
            // prepare must come before new Handler(), which binds to the current thread's looper.
            Looper.prepare();
            AnalyticsStore.this.handler = new Handler();
            // The looper and ready flag are published under the lock, and notifyAll wakes
            // awaitReady.
            synchronized (this) {
                this.looper = Looper.myLooper();
                this.ready = true;
                this.notifyAll();
            }

            // Blocks and runs posted work until stopThread quits the looper.
            Looper.loop();
        }
    }

}
