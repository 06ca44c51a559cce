/*
 * Defines the shared base for senders that deliver cached envelope files through a SentryHub. Each
 * sender owns a queue of file paths, capped at the capacity passed to the constructor. FlushHint
 * carries one path through a send. The sending side reports the outcome through b(), which
 * releases a one-shot latch. A waiter blocked in e() then reads the result through f() and a().
 * When the send fails, the path can be put back into the sender's queue through d(). Subclasses
 * decide which files they accept and how each file is sent.
 */
package max;

import io.sentry.ILogger;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class CacheSender {
    public final SentryHub hub;
    public final ILogger logger;
    public final long timeoutMillis;
    public final GuardedQueue queue;

    // Hint that waits for the send result and can put its path back into the queue
    public static final class FlushHint implements io.sentry.hints.e, io.sentry.hints.k, io.sentry.hints.o,
            io.sentry.hints.i, io.sentry.hints.g {
        /**
         * Read through a() and written by c(); the latch plays no part in it, so it can change
         * before or after the wait ends.
         */
        public boolean flushed = false;
        public boolean done = false;
        public final long timeoutMillis;
        public final String path;
        public final Queue<String> queue;
        /**
         * The count starts at one, so the first b() call releases every waiter and any later b()
         * call only overwrites done.
         */
        public final CountDownLatch latch;
        public final ILogger logger;

        public FlushHint(long j, ILogger iLogger, String str, GuardedQueue guardedQueue) {
            this.timeoutMillis = j;
            this.path = str;
            this.queue = guardedQueue;
            this.latch = new CountDownLatch(1);
            this.logger = iLogger;
        }

        @Override
        public final boolean e() {
            try {
                return this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                io.sentry.t level = io.sentry.t.ERROR;
                this.logger.c(level, "Exception while awaiting on lock.", e);
                return false;
            }
        }

        @Override
        public final boolean a() {
            return this.flushed;
        }

        @Override
        public final void b(boolean z) {
            this.done = z;
            this.latch.countDown();
        }

        @Override
        public final void d() {
            this.queue.add(this.path);
        }

        @Override
        public final boolean f() {
            return this.done;
        }

        @Override
        public final void c(boolean z) {
            this.flushed = z;
        }
    }

    public CacheSender(SentryHub sentryHub, ILogger iLogger, long j, int i) {
        this.hub = sentryHub;
        this.logger = iLogger;
        this.timeoutMillis = j;
        // The int argument is the queue capacity; the GuardedQueue wraps this bounded queue and is
        // the one shared with each FlushHint.
        BoundedQueue boundedQueue = new BoundedQueue<>(i);
        this.queue = new GuardedQueue<>(boundedQueue);
    }

    public abstract boolean accept(String str);

    public abstract void sendEnvelope(File file, ScopeDataStore scopeDataStore);
}
