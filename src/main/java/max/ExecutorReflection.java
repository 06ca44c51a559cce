/*
 * Resolves one reflective Method once at class load, for later callers to invoke on an executor.
 */
package max;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/* {@link ScheduledThreadPoolExecutor#setRemoveOnCancelPolicy}, looked up reflectively; null when it cannot be found. */
public final class ExecutorReflection {
    
    public static final Method removeOnCancelPolicy;
    
    static {
        Method method;
        try {
            Class cls = Boolean.TYPE;
            // Looks up the public one-argument boolean overload; any Throwable, such as
            // NoSuchMethodException, leaves the field null.
            method = ScheduledThreadPoolExecutor.class
                    .getMethod("setRemoveOnCancelPolicy", new Class[]{cls});
        } catch (Throwable unused) {
            method = null;
        }
        removeOnCancelPolicy = method;
    }
}
