/*
 * Schedules asynchronous calls: promoteCalls moves waiting calls from readyAsyncCalls to
 * runningAsyncCalls and submits them to a lazily built pool, and finishing a call removes it and
 * promotes again. The deques are guarded by this object's monitor, while submission to the pool
 * happens outside it.
 */
package max;

import java.io.InterruptedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;

public final class CallDispatcher {
    public final ArrayDeque<hj3.a> readyAsyncCalls = new ArrayDeque<>();
    public final ArrayDeque<hj3.a> runningAsyncCalls = new ArrayDeque<>();
    public final ArrayDeque<hj3> runningSyncCalls = new ArrayDeque<>();
    public ThreadPoolExecutor executorService;

    public final synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // Zero core threads, no practical maximum and a SynchronousQueue mean each task gets
            // an idle or a new thread; idle threads end after 60 seconds.
            executorService = new ThreadPoolExecutor(
                    0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                    new SynchronousQueue<>(),
                    new po4(ro4.g + " Dispatcher", false)
            );
        }
        return executorService;
    }

    public final void finishCall(ArrayDeque deque, Object call) {
        synchronized (this) {
            // A call finished twice, or never placed in this deque, throws AssertionError before
            // promotion runs.
            if (!deque.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
            Unit unit = Unit.INSTANCE;
        }
        promoteCalls();
    }

    public final void finishAsyncCall(hj3.a call) {
        // Lowered before removal, so the promoteCalls run that finishCall triggers already sees
        // the freed count.
        call.e.decrementAndGet();
        finishCall(runningAsyncCalls, call);
    }

    public final void promoteCalls() {
        byte[] emptyBytes = ro4.a_3;
        ArrayList executableCalls = new ArrayList();
        synchronized (this) {
            Iterator<hj3.a> iterator = readyAsyncCalls.iterator();
            while (iterator.hasNext()) {
                hj3.a asyncCall = iterator.next();
                // Once 64 calls are running, scanning stops and the remaining ready calls wait for
                // a later finish.
                if (runningAsyncCalls.size() >= 64) {
                    break;
                }
                // Calls whose e counter has reached 5 are skipped but stay queued, so later ready
                // calls can overtake them.
                if (asyncCall.e.get() < 5) {
                    iterator.remove();
                    asyncCall.e.incrementAndGet();
                    executableCalls.add(asyncCall);
                    runningAsyncCalls.add(asyncCall);
                }
            }
            synchronized (this) {
                runningAsyncCalls.size();
                runningSyncCalls.size();
            }
            Unit unit = Unit.INSTANCE;
        }
        int size = executableCalls.size();
        for (int i = 0; i < size; i++) {
            hj3.a asyncCall = (hj3.a) executableCalls.get(i);
            ExecutorService executorService = getExecutorService();
            hj3 call = asyncCall.owner;
            byte[] emptyBytes2 = ro4.a_3;
            try {
                try {
                    ((ThreadPoolExecutor) executorService).execute(asyncCall);
                    // Accepted calls skip the finishAsyncCall below; only rejected ones are
                    // finished in this loop.
                    continue;
                } catch (RejectedExecutionException e) {
                    InterruptedIOException interruptedIOException = new InterruptedIOException("executor rejected");
                    interruptedIOException.initCause(e);
                    call.h(interruptedIOException);
                    asyncCall.responseCallback.a(call, interruptedIOException);
                }
            } catch (Throwable th) {
                // If a callback throws, the call is still finished before rethrowing, so its
                // running slot and counter are released.
                call.client.dispatcher.finishAsyncCall(asyncCall);
                throw th;
            }
            call.client.dispatcher.finishAsyncCall(asyncCall);
        }
    }
}
