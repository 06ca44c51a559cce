/*
 * Gives each kind of class member a describe method that returns its signature text. The getter
 * and setter forms capture a ConcatIdentifier's string when they are constructed. The
 * single-method form delegates to ConsoleLogger. The two constructor forms join parts between
 * "<init>(" and ")V": either parameter types, or a class's declared methods sorted by name.
 */
package max;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * Signature of a member as a JVM descriptor string.
 */
public abstract class MemberSignature {

    /**
     * Each subclass either computes its text once in its constructor or recomputes it on every
     * call.
     */
    public abstract String describe();

    /**
     * Signature given by the string form of the wrapped handle.
     */
    public static final class GetterSignature extends MemberSignature {
        public final Identifier.ConcatIdentifier handle;

        public final String descriptor;

        public GetterSignature(Identifier.ConcatIdentifier handle) {
            this.handle = handle;

            // describe returns the string captured here; it does not call asString again.
            this.descriptor = handle.asString();
        }

        @Override
        public String describe() {
            return descriptor;
        }
    }

    /**
     * Signature given by the string form of the wrapped handle.
     */
    public static final class SetterSignature extends MemberSignature {
        public final Identifier.ConcatIdentifier handle;
        public final String descriptor;

        public SetterSignature(Identifier.ConcatIdentifier handle) {
            this.handle = handle;
            this.descriptor = handle.asString();
        }

        @Override
        public String describe() {
            return descriptor;
        }
    }

    /**
     * Signature of a single method.
     */
    public static final class SingleMethodSignature extends MemberSignature {
        public final Method method;

        public SingleMethodSignature(Method method) {
            this.method = method;
        }

        @Override
        public String describe() {
            // Recomputed on every call through ConsoleLogger.describeMethod.
            return ConsoleLogger.describeMethod(method);
        }
    }

    /**
     * Constructor signature built from the constructor's parameter types, e.g. "<init>(...)V".
     */
    public static final class ConstructorSignature extends MemberSignature {
        public final Constructor<?> constructor;

        public ConstructorSignature(Constructor<?> constructor) {
            this.constructor = constructor;
        }

        @Override
        public String describe() {
            // The separator is empty, so parameter descriptors are concatenated directly. A
            // constructor with no parameters gives "<init>()V".
            return ArrayUtils.join(constructor.getParameterTypes(), "", "<init>(", ")V", ParameterDescriptorFunction.INSTANCE, 24);
        }
    }

    /**
     * Constructor signature built from the declared methods of a class, sorted by name.
     */
    public static final class MethodsSignature extends MemberSignature {

        public final List<Method> methods;

        public MethodsSignature(Class<?> cls) {
            final Method[] fields = cls.getDeclaredMethods();
            MethodNameComparator<Method> ct = new MethodNameComparator<>();

            Method[] result = fields;
            // The array is copied only when it is non-empty, and sorted only when it has two or
            // more entries, since shorter arrays need no ordering.
            if (result.length != 0) {
                result = Arrays.copyOf(result, result.length);

                if (result.length > 1) {
                    Arrays.sort(result, ct);
                }
            }

            // Arrays.asList returns a fixed-size list backed by the sorted copy, so methods cannot
            // be added or removed through this list.
            this.methods = Arrays.asList(result);
        }

        @Override
        public String describe() {

            ComparisonFunction getter = ComparisonFunction.returnTypeGetter;
            // The constructor's name order fixes the order of the joined parts. Overloads with the
            // same name keep the order getDeclaredMethods gave, because Arrays.sort on objects is
            // stable.
            return CollectionUtils3.join(methods, "", "<init>(", ")V", getter, 24);
        }
    }
}
