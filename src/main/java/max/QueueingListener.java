/*
 * Consumer that turns each pending result into a handler task and puts it on a bounded queue.
 */
package max;

import java.util.concurrent.ArrayBlockingQueue;

public final class QueueingListener implements Consumer2 {
    public final ArrayBlockingQueue queue;
    public final ResultHandler resultHandler;

    public QueueingListener(ArrayBlockingQueue queue, ResultHandler resultHandler) {
        this.queue = queue;
        this.resultHandler = resultHandler;
    }

    @Override
    public final void invoke(Object p) {
        PendingResult pendingResult = (PendingResult) p;
        ArrayBlockingQueue arrayBlockingQueue = this.queue;
        ResultHandler resultHandler = this.resultHandler;
        PendingResult wrap = PendingResult.wrap(new ResultTask(0, pendingResult, resultHandler));
        // add on a full ArrayBlockingQueue throws IllegalStateException instead of waiting.
        arrayBlockingQueue.add(wrap);
    }
}
