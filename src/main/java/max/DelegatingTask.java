package max;

import com.cysadex.im.IMProcessor;

/**
 * The IM session's delayed task that io.sentry.android.core.e's case 6 posts (250 ms later) the
 * first time it runs: it lets the next run post again and makes sure the session is connected.
 */
public final class DelegatingTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelegatingTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // No caller builds e's case 6 (nor another kind of this task); the body follows its names.
        IMProcessor processor = (IMProcessor) target;
        synchronized (processor.queueLock) {
            processor.flushScheduled = false;
        }
        processor.checkConnection();
    }
}
