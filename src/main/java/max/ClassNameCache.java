/*
 * Memoizes Java class names per KClass in one process-wide concurrent map.
 */
package max;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.reflect.KClass;

public final class ClassNameCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();

    public static final String getCachedClassName(KClass<?> classKey) {
        ConcurrentHashMap concurrentHashMap = cache;
        String name = (String)concurrentHashMap.get((Object)classKey);
        // The check and put are not atomic, so racing threads may both compute the name, but each
        // stores an equal string; the key must implement JavaClassProvider.
        if (name == null) {
            name = ((JavaClassProvider)classKey).getJavaClass().getName();
            concurrentHashMap.put((Object)classKey, (Object)name);
        }
        return name;
    }
}
