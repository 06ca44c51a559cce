/*
 * Invokes a given Method on an instance through a special method handle, so the implementation
 * found in declaringClass runs instead of being dispatched to an override. The Lookup this needs
 * is created through MethodHandles.Lookup's private (Class, int) constructor, which is found once
 * and cached in a static field.
 */
package max;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

public final class DefaultMethodInvoker {

    /**
     * Null until the first call to invokeDefault; later calls reuse the accessible constructor
     * instead of looking it up again.
     */
    public static Constructor<MethodHandles.Lookup> lookupConstructor;

    @IgnoreJRERequirement
    public static Object invokeDefault(Method method, Class<?> declaringClass, Object instance, Object[] args) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        try {
            Constructor<MethodHandles.Lookup> lookupConstructor2 = lookupConstructor;
            if (lookupConstructor2 == null) {
                Constructor<MethodHandles.Lookup> declaredConstructor = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, Integer.TYPE);
                declaredConstructor.setAccessible(true);
                lookupConstructor = declaredConstructor;
                lookupConstructor2 = declaredConstructor;
            }
            // unreflectSpecial binds the method as declared in declaringClass, bindTo fixes
            // instance as the receiver, and invokeWithArguments spreads args as the parameters.
            return lookupConstructor2.newInstance(declaringClass, -1).unreflectSpecial(method, declaringClass).bindTo(instance).invokeWithArguments(args);
        } catch (Throwable thrown) {
            // Failures from the reflection steps and from the invoked method itself are rethrown
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
