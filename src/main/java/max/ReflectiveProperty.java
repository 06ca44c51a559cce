/*
 * Base for property references taking one receiver. Invoking it reads the property through get,
 * which by default calls the getter. The getter comes from the reflected property, which Kotlin's
 * reflection factory builds as a one-argument property.
 */
package max;

import kotlin.jvm.internal.Reflection;

public abstract class ReflectiveProperty extends SyntheticJavaProperty implements PropertyAccessor {
    @Override
    public final Object invoke(Object obj) {
        return get(obj);
    }

    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    public ReflectiveProperty(Class owner, String name, String signature, int flags) {
        // With no bound receiver, CallableRef.NO_RECEIVER is passed in its place.
        this(CallableRef.NO_RECEIVER, owner, name, signature, flags);
    }

    public Object get(Object receiver) {
        return getter().call(receiver);
    }

    @Override
    public final PropertyAccessor.Getter getGetter() {
        return ((PropertyAccessor) getReflected()).getGetter();
    }

    @Override
    public final ReflectedCallable computeReflected() {
        return Reflection.factory.property1(this);
    }
}
