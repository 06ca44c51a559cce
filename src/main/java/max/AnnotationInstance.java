/*
 * Adapts a live Java annotation object to the annotation-argument interface. Class identity and
 * members are read by reflection on the annotation's type, and each member value is wrapped
 * according to its runtime kind. Equality and hashing follow the identity of the wrapped
 * annotation object.
 */
package max;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AnnotationInstance extends AnnotationBase implements AnnotationArguments {
    public final Annotation annotation;

    public AnnotationInstance(Annotation annotation2) {
        this.annotation = annotation2;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two instances are equal only when they wrap the very same annotation object; distinct
        // annotations with equal values compare unequal, which matches the identity hash below.
        if (!(obj instanceof AnnotationInstance) || this.annotation != ((AnnotationInstance) obj).annotation) {
            return false;
        }
        return true;
    }

    @Override
    public final ArrayList getMembers() {
        try {
            Annotation annotation2 = this.annotation;
            // Each declared method of the annotation type is one element and is invoked with no
            // arguments to read its value; the list order is whatever getDeclaredMethods returns,
            // which Java does not fix.
            Method[] methods = ((JavaClassProvider) DiagnosticUtils.wrapAnnotationType(annotation2)).getJavaClass().getDeclaredMethods();
            ArrayList arrayList = new ArrayList<>(methods.length);
            for (Method method : methods) {
                Object invoke = method.invoke(annotation2, new Object[0]);
                Name identifier = Name.identifier(method.getName());
                Class cls = invoke.getClass();
                List emptyList = ReflectUtils.EMPTY_LIST;
                // The enum test comes first and uses the value's class, so enum constants become
                // EnumValue. Only Object[] counts as an array here, so primitive arrays such as
                // int[] fall through to ConstantValue along with boxed primitives and strings.
                arrayList.add(Enum.class.isAssignableFrom(cls) ? new EnumValue(identifier, (Enum) invoke)
                        : invoke instanceof Annotation ? new AnnotationDescriptor2(identifier, (Annotation) invoke)
                        : invoke instanceof Object[] ? new ArrayValue(identifier, (Object[]) invoke)
                        : invoke instanceof Class ? new ClassValue(identifier, (Class) invoke)
                        : new ConstantValue(identifier, invoke));
            }
            return arrayList;
        } catch (Throwable thrown) {
            // Reflection failures such as InvocationTargetException propagate unchanged, neither
            // wrapped nor declared.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this.annotation);
    }

    @Override
    public final ClassId getClassId() {
        return ReflectUtils.toClassId(((JavaClassProvider) DiagnosticUtils.wrapAnnotationType(this.annotation)).getJavaClass());
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        KeyOperations.appendClassName(AnnotationInstance.class, builder, ": ");
        return builder.append(this.annotation).toString();
    }

    @Override
    public final ClassInfo getClassInfo() {
        return new ClassInfo(((JavaClassProvider) DiagnosticUtils.wrapAnnotationType(this.annotation)).getJavaClass());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
