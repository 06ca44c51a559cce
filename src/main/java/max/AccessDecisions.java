/*
 * Chooses a reflection access outcome from an ordered list of Gson filters, and supplies one
 * shared checker for whether a reflected member can be accessed. The checker is picked once, when
 * AccessChecker is first initialised, and then kept in INSTANCE.
 */
package max;

import com.google.gson.ReflectionAccessFilter;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.List;

public final class AccessDecisions {
    /**
     * Asks each filter in list order and returns the first answer other than INDECISIVE. An empty
     * list, or one where every filter is indecisive, yields ALLOW.
     */
    public static ReflectionAccessFilter.FilterResult resolveDecision(List<ReflectionAccessFilter> decisions, Class<?> unused) {
        for (ReflectionAccessFilter decision : decisions) {
            ReflectionAccessFilter.FilterResult result = decision.check(unused);
            if (result != ReflectionAccessFilter.FilterResult.INDECISIVE)
                return result;
        }

        return ReflectionAccessFilter.FilterResult.ALLOW;
    }

    public abstract static class AccessChecker {
        public static final AccessChecker INSTANCE;

        public abstract boolean canAccess(AccessibleObject obj, Object type);

        static {
            final Method canAccessMethod;

            AccessChecker checker = null;
            // AccessibleObject.canAccess(Object) is looked up by reflection so this still loads
            // where the method is absent; a NoSuchMethodException leaves checker null.
            if (JavaVersion.majorVersion >= 9) {
                try {
                    canAccessMethod = AccessibleObject.class.getDeclaredMethod("canAccess", Object.class);
                    checker = new AccessChecker() {
                        @Override
                        public final boolean canAccess(AccessibleObject obj, Object type) {
                            try {
                                // The second argument is passed to canAccess unchanged. Any
                                // reflective failure is rethrown as an unchecked RuntimeException.
                                Object result = canAccessMethod.invoke(obj, type);
                                return (Boolean) result;
                            } catch (Exception ex) {
                                throw new RuntimeException("Failed invoking canAccess", ex);
                            }
                        }
                    };
                } catch (NoSuchMethodException ignored) {
                }
            }

            // Without canAccess, every object is treated as accessible.
            if (checker == null) {
                checker = new AccessChecker() {
                    @Override
                    public final boolean canAccess(AccessibleObject obj, Object type) {
                        return true;
                    }
                };
            }

            // This is assigned exactly once, and is never null, because the fallback fills any
            // gap.
            INSTANCE = checker;
        }
    }
}
