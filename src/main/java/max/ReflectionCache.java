/*
 * Static slots for one cached Method, an initialized flag and a lock.
 */
package max;

import java.lang.reflect.Method;

public final class ReflectionCache {
    public static Method cachedMethod;
    public static boolean initialized;
    public static final Object lock = new Object();
}
