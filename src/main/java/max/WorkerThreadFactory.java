/*
 * Creates named threads for work execution, with the prefix chosen by isTask and a running number
 * after it.
 */
package max;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public final boolean isTask;
    public final AtomicInteger threadCount;

    public WorkerThreadFactory(boolean isTask) {
        this.isTask = isTask;
        this.threadCount = new AtomicInteger(0);
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String str = this.isTask ? "WM.task-" : "androidx.work-";
        StringBuilder o = io.sentry.util.o.g(str);
        // The shared atomic counter gives each thread its own number even when threads are created
        // concurrently, and the first number is 1.
        o.append(this.threadCount.incrementAndGet());
        return new Thread(runnable, o.toString());
    }
}
