/*
 * Creates instances by calling a static method with the class and a stored constructorId. It first
 * lets ClassChecks reject types that cannot be instantiated.
 */
package max;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends Allocator {
    public final Method method;
    public final int constructorId;

    public ReflectiveAllocator(Method method, int constructorId) {
        this.method = method;
        this.constructorId = constructorId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> T newInstance(Class<T> c) throws IllegalAccessException, InvocationTargetException {
        String rejectionMessage = ClassChecks.checkInstantiable(c);
        // A non-null message means the type was rejected. This is raised as an AssertionError
        // instead of a checked exception.
        if (rejectionMessage != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + rejectionMessage);
        }
        // The null receiver requires a static method. constructorId is autoboxed to an Integer.
        return (T) method.invoke(null, c, constructorId);
    }
}
