/*
 * Wraps an object and reads its getType and getAccessor methods through reflection. getMember
 * returns the accessor as a Method, and getType wraps the returned Class in a
 * ReflectJavaClassifierType. Both look up the methods once from the target's class and store them
 * in the static RecordComponentLoader.cache, which every instance shares. A missing method or a
 * null result raises NoSuchMethodError, and any throwable is rethrown unwrapped through
 * sneakyThrow.
 */
package max;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class ReflectiveProperty2 extends ReflectiveElement implements TypedElement2
{
    public final Object target;

    public ReflectiveProperty2(final Object target) {
        this.target = target;
    }

    @Override
    public final Member getMember() {
        try {
            // The cache is static, so the class of the first target seen decides which Method
            // objects every later call invokes.
            RecordComponentLoader.Cache cache = RecordComponentLoader.cache;
            final Object target = this.target;
            Method accessor = null;
            if (cache == null) {
                final Class componentClass = target.getClass();
                try {
                    cache = new RecordComponentLoader.Cache(componentClass.getMethod("getType", null), componentClass.getMethod("getAccessor", null));
                } catch (NoSuchMethodException e) {
                    // If either method is missing, both cached entries are null, so the failed
                    // lookup is remembered and later calls throw NoSuchMethodError without looking
                    // again.
                    cache = new RecordComponentLoader.Cache(null, null);
                }
                RecordComponentLoader.cache = cache;
            }
            final Method accessorMethod = cache.accessorMethod;
            if (accessorMethod != null) {
                // Invoked reflectively on the target with no arguments; the result is cast
                // straight to Method.
                accessor = (Method) accessorMethod.invoke(target, null);
            }
            if (accessor == null) {
                throw new NoSuchMethodError("Can't find `getAccessor` method");
            }
            return accessor;
        } catch (Throwable thrown) {
            // Reflective invocation exceptions and the NoSuchMethodError above are rethrown as
            // they are, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Source getType() {
        try {
            RecordComponentLoader.Cache cache = RecordComponentLoader.cache;
            final Object target = this.target;
            Class reflectiveType = null;
            if (cache == null) {
                final Class componentClass = target.getClass();
                try {
                    cache = new RecordComponentLoader.Cache(componentClass.getMethod("getType", null), componentClass.getMethod("getAccessor", null));
                } catch (NoSuchMethodException e) {
                    cache = new RecordComponentLoader.Cache(null, null);
                }
                RecordComponentLoader.cache = cache;
            }
            // Uses the same shared cache as getMember, so a single lookup serves both methods.
            final Method typeMethod = cache.typeMethod;
            if (typeMethod != null) {
                reflectiveType = (Class) typeMethod.invoke(target, null);
            }
            if (reflectiveType == null) {
                throw new NoSuchMethodError("Can't find `getType` method");
            }
            // The raw Class is wrapped in a ReflectJavaClassifierType before being returned as a
            // Source.
            return new ReflectJavaClassifierType(reflectiveType);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
