/*
 * Singleton with one static, mutable slot, null until assigned, for a reflective getter and setter
 * method pair.
 */
package max;

import java.lang.reflect.Method;

public final class ReflectionCache3 {
    public static MethodPair methodCache;
    public static final ReflectionCache3 INSTANCE = new ReflectionCache3();

    public static final class MethodPair {
        public final Method getter;
        public final Method setter;

        public MethodPair(Method getter, Method setter) {
            this.getter = getter;
            this.setter = setter;
        }
    }
}
