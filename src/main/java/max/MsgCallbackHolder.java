/*
 * Keeps one CallbackOwner, fixed at construction, and declares no methods of its own.
 */
package max;

public final class MsgCallbackHolder implements g24.b {
    public final CallbackOwner owner;

    public MsgCallbackHolder(CallbackOwner owner) {
        this.owner = owner;
    }
}
