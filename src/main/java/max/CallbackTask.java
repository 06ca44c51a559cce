/*
 * Adapts a callback into a queued task: each run invokes the callback once and then returns -1.
 */
package max;

import kotlin.Unit;

public final class CallbackTask extends QueuedTask {

    public CallbackTask(String name, TaskCallbacks.Action callback) {
        super(name, true);

        this.callback = callback;
    }

    public final Producer<Unit> callback;

    @Override
    public final long run() {
        this.callback.invoke();

        return -1L;
    }
}
