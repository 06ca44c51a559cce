/*
 * Callback that wraps each incoming AsyncResult in a DispatchCallable for the target, turns that
 * into a new AsyncResult via fromCallable, and adds it to the queue.
 */
package max;

import java.util.concurrent.ArrayBlockingQueue;

public final class QueueingCallback implements Consumer2 {
    public final ArrayBlockingQueue queue;
    public final CallbackTarget target;

    public QueueingCallback(CallbackTarget testCallback, ArrayBlockingQueue arrayBlockingQueue) {
        this.target = testCallback;
        this.queue = arrayBlockingQueue;
    }

    @Override // max.Consumer2
    public final void invoke(Object obj) {
        AsyncResult result = AsyncResult.fromCallable(new DispatchCallable(1, this.target, (AsyncResult) obj));
        ArrayBlockingQueue arrayBlockingQueue = this.queue;
        // add throws IllegalStateException when the bounded queue is full instead of waiting.
        arrayBlockingQueue.add(result);
    }
}
