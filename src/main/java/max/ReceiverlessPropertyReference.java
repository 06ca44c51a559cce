/*
 * Mutable property reference with no bound receiver. get and set take the receiver as an argument
 * and pass it to the reflected getter or setter.
 */
package max;

public final class ReceiverlessPropertyReference extends MutablePropertyRef {
    public ReceiverlessPropertyReference(String name, String sig, Class dClass) {
        super(CallableRefBase.NO_RECEIVER, dClass, name, sig, 0);
    }

    @Override
    public final Object get(Object obj) {
        return getGetter().call(obj);
    }

    @Override
    public final void set(Object obj, Object obj2) {
        getSetter().call(obj, obj2);
    }
}
