/*
 * Backs a dynamic proxy that stands in for an annotation instance. toString and hashCode come from
 * lazily computed values, and annotationType returns the stored class. equals compares each member
 * value against another annotation, and any other call is answered by looking its method name up
 * in the values map. The members list supplies the accessor methods that equals calls reflectively
 * on the other annotation. Anything thrown inside, including checked reflection exceptions, leaves
 * invoke unwrapped.
 */
package max;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.ArraysKt;

public final class AnnotationProxyHandler implements InvocationHandler {
    public final Class annotationType;
    /**
     * Maps member names to the values the proxy returns for them; it is also the reference side of
     * equals.
     */
    public final Map values;
    public final List members;
    public final SafeLazy lazyString;
    public final SafeLazy lazyHash;

    public AnnotationProxyHandler(Class annotationType, Map values, SafeLazy lazyString, SafeLazy lazyHash, List list) {
        this.annotationType = annotationType;
        this.values = values;
        this.lazyString = lazyString;
        this.lazyHash = lazyHash;
        this.members = list;
    }

    /**
     * Dispatches on the method name alone, so the proxy object passed as rImage is never
     * consulted.
     */
    @Override
    public final Object invoke(Object rImage, Method method, Object[] args) {
        try {
            String name = method.getName();
            Class annotationType = this.annotationType;
            if (name != null) {
                // The case labels are String hash codes of the three names. Each case checks again
                // with equals because different names can share a hash, and a mismatch breaks out
                // to the general path below.
                switch (name.hashCode()) {
                    case -1776922004:
                        if (!name.equals("toString")) {
                            break;
                        } else {
                            return (String) this.lazyString.getValue();
                        }
                    case 147696667:
                        if (!name.equals("hashCode")) {
                            break;
                        } else {
                            // Unboxing and reboxing the lazy hash means any Number from the lazy
                            // value comes back as the Integer that hashCode must return.
                            return Integer.valueOf(((Number) this.lazyHash.getValue()).intValue());
                        }
                    case 1444986633:
                        if (!name.equals("annotationType")) {
                            break;
                        } else {
                            return annotationType;
                        }
                }
            }
            // Only the one-argument form of equals is handled here; an equals call with any other
            // argument count falls through to the map lookup.
            boolean zA = Intrinsics.areEqual(name, "equals");
            Map argMap = this.values;
            if (zA && args != null && args.length == 1) {
                Object objFirst = ArraysKt.first(args);
                boolean result = false;
                Annotation annotation = objFirst instanceof Annotation ? (Annotation) objFirst : null;
                // The other object's annotation type goes through the Kotlin class reference and
                // back to a Java class. A non-annotation argument gives null here, so the types
                // differ and the result stays false.
                Class javaClass = annotation != null ? ((JavaClassProvider) Reflection.factory.getClassRef(annotation.annotationType())).getJavaClass() : null;
                if (Intrinsics.areEqual(javaClass, annotationType)) {
                    List list = this.members;
                    // Equal when every member value matches the other annotation's value.
                    boolean allEqual = true;
                    // An empty members list skips the loop and leaves allEqual true, so any
                    // annotation of the same type compares equal.
                    if (list == null || !list.isEmpty()) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            Method method2 = (Method) it.next();
                            Object obj = argMap.get(method2.getName());
                            // Gets the other annotation's value for this member by calling the
                            // accessor on it.
                            Object objInvoke = method2.invoke(objFirst, null);
                            boolean same;
                            // Array values need element-wise comparison because an array's own
                            // equals is identity. For example, two separate int[] {1, 2} values
                            // match only through Arrays.equals.
                            if (obj instanceof boolean[]) {
                                same = Arrays.equals((boolean[]) obj, (boolean[]) objInvoke);
                            } else if (obj instanceof char[]) {
                                same = Arrays.equals((char[]) obj, (char[]) objInvoke);
                            } else if (obj instanceof byte[]) {
                                same = Arrays.equals((byte[]) obj, (byte[]) objInvoke);
                            } else if (obj instanceof short[]) {
                                same = Arrays.equals((short[]) obj, (short[]) objInvoke);
                            } else if (obj instanceof int[]) {
                                same = Arrays.equals((int[]) obj, (int[]) objInvoke);
                            } else if (obj instanceof float[]) {
                                same = Arrays.equals((float[]) obj, (float[]) objInvoke);
                            } else if (obj instanceof long[]) {
                                same = Arrays.equals((long[]) obj, (long[]) objInvoke);
                            } else if (obj instanceof double[]) {
                                same = Arrays.equals((double[]) obj, (double[]) objInvoke);
                            } else if (obj instanceof Object[]) {
                                same = Arrays.equals((Object[]) obj, (Object[]) objInvoke);
                            } else {
                                same = Intrinsics.areEqual(obj, objInvoke);
                            }
                            // The first mismatch ends the loop, so accessors for later members are
                            // never invoked.
                            if (!same) {
                                allEqual = false;
                                break;
                            }
                        }
                    }
                    if (allEqual) {
                        result = true;
                    }
                }
                return result;
            }
            // Any other method is treated as a member accessor, and its name must be a key in
            // values. Otherwise UnsupportedMethodException reports the method and its arguments,
            // with null args shown as an empty array.
            if (!argMap.containsKey(name)) {
                throw new UnsupportedMethodException(new StringBuilder("Method is not supported: ").append(method).append(" (args: ")
                        .append(ArrayUtils.contentToString(args == null ? new Object[0] : args)).append(')').toString());
            }
            return argMap.get(name);
        } catch (Throwable throwable) {
            // sneakyThrow lets checked exceptions, such as those from method2.invoke, escape
            // without wrapping. Its return type only lets this line be written as a throw.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from the reflective call unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
