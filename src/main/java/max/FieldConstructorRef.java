/*
 * Function reference to ReflectJavaField's constructor. invoke casts its single argument to
 * java.lang.reflect.Field and wraps it, and INSTANCE is a shared arity-1 instance, so callers need
 * not create their own.
 */
package max;

import java.lang.reflect.Field;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FieldConstructorRef extends FunctionReferenceImpl implements Function1 {
  public static final FieldConstructorRef INSTANCE = new FieldConstructorRef(1, kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField.class, "<init>",
      "<init>(Ljava/lang/reflect/Field;)V", 0);

  public FieldConstructorRef(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke(Object p1) {
    Field field = (Field) p1;
    return new kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaField(field);
  }
}
