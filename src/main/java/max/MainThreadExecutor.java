/*
 * Process-wide executor that runs Runnables on the Android main thread. getInstance creates its
 * single instance lazily with double-checked locking. post builds the main-looper Handler on first
 * use under the holder's lock, then queues the runnable on it.
 */
package max;

import android.os.Looper;

public final class MainThreadExecutor extends TaskExecutorBase
{
    /**
     * volatile makes the fully constructed instance visible to threads that read it without
     * entering the synchronized block.
     */
    public static volatile MainThreadExecutor instance;
    public static final BackgroundExecutor lock;
    public final MainHandlerHolder handlerHolder;
    
    static {
        lock = new BackgroundExecutor();
    }
    
    public MainThreadExecutor() {
        super(0);
        this.handlerHolder = new MainHandlerHolder();
    }
    
    public static MainThreadExecutor getInstance() {
        if (MainThreadExecutor.instance != null) {
            return MainThreadExecutor.instance;
        }
        synchronized (MainThreadExecutor.class) {
            if (MainThreadExecutor.instance == null) {
                MainThreadExecutor.instance = new MainThreadExecutor();
            }
        }
        return MainThreadExecutor.instance;
    }
    
    public final void post(final Runnable runnable) {
        final MainHandlerHolder holder = this.handlerHolder;
        // Create the main thread handler lazily on first use
        if (holder.mainHandler == null) {
            final Object holderLock = holder.lock;
            synchronized (holderLock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = MainHandlerHolder.createAsync(Looper.getMainLooper());
                }
            }
        }
        // Posting only queues the runnable; it runs later on the main thread, not inside this
        // call.
        holder.mainHandler.post(runnable);
    }
}
