/*
 * Base for a task held in its owner's registrations. unregister nulls valid under the task's own
 * lock, then removes the task under the registrations lock.
 */
package max;

public abstract class RegisteredTask {
    public final GmsClientBase owner;
    public Boolean valid = true;
    public boolean closed = false;

    public RegisteredTask(GmsClientBase gmsClient) {
        this.owner = gmsClient;
    }

    public abstract void execute();

    public final void unregister() {
        synchronized (this) {
            this.valid = null;
        }
        GmsClientBase gmsClientBase = this.owner;
        synchronized (gmsClientBase.registrations) {
            gmsClientBase.registrations.remove(this);
        }
    }
}
