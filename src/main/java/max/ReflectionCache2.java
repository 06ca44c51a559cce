/*
 * Holds one process-wide pair of reflected getter and setter methods; the static slot stays null
 * until assigned.
 */
package max;

import java.lang.reflect.Method;

public final class ReflectionCache2 {
    public static MethodPair cachedMethods;

    public static final class MethodPair {
        public final Method getter;
        public final Method setter;

        public MethodPair(Method getter, Method setter) {
            this.getter = getter;
            this.setter = setter;
        }
    }
}
