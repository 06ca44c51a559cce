/*
 * Queued task that, when run, removes one key from its owner's activeKeys while holding the
 * owner's lock, then returns -1.
 */
package max;

import kotlin.Unit;

public final class RemoveEntryTask extends QueuedTask {
    public final int key;
    public final TaskHost owner;

    public RemoveEntryTask(String str, TaskHost owner, int i, int i2) {
        super(str, true);
        this.owner = owner;
        this.key = i;
    }

    @Override
    public final long runOnce() {
        this.owner.observer.getClass();
        synchronized (this.owner) {
            this.owner.activeKeys.remove(this.key);
            Unit unit = Unit.INSTANCE;
        }
        return -1;
    }
}
