package max;

public class ReflectiveProperty extends ReflectivePropertyBase2 {

    /**
     * Unbound form: no receiver is captured, so get needs one.
     */
    public ReflectiveProperty(Class owner, String name, String signature, int flags) {
        super(CallableRef.NO_RECEIVER, owner, name, signature, flags);
    }

    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object get(Object receiver) {
        // The value is read by calling the getter with the given receiver.
        return getter().call(receiver);
    }
}
