/*
 * Exposes ReflectJavaConstructor's constructor as a one-argument Kotlin function reference: invoke
 * casts its argument to a Constructor and wraps it, and the shared INSTANCE serves as the reusable
 * mapper.
 */
package max;

import java.lang.reflect.Constructor;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ConstructorReference extends FunctionReferenceImpl implements Function1 {
    public static final ConstructorReference INSTANCE = new ConstructorReference(1, kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaConstructor.class, "<init>", "<init>(Ljava/lang/reflect/Constructor;)V", 0);

    @Override
    public final Object invoke(Object o) {
        // An argument that is not a Constructor fails here with ClassCastException.
        Constructor constructor = (Constructor) o;
        return new kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaConstructor(constructor);
    }

    public ConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
