/*
 * Acts as a function reference to the ReflectJavaMethod constructor: invoking it wraps a
 * java.lang.reflect.Method in a ReflectJavaMethod.
 */
package max;

import java.lang.reflect.Method;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaMethod;

public final class PlainMethodFactory extends FunctionRef implements Callback4 {

    /**
     * Shared instance describing the one-argument constructor that takes a Method.
     */
    public static final PlainMethodFactory FACTORY = new PlainMethodFactory(1, ReflectJavaMethod.class, "<init>", "<init>(Ljava/lang/reflect/Method;)V", 0);

    public PlainMethodFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object value) {
        Method method = (Method) value;
        return new ReflectJavaMethod(method);
    }
}
