/*
 * Map type that also exposes snapshot(), which returns a plain Object.
 */
package max;

import java.util.Map;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface CachedMap<K, V> extends Map<K, V>, KMappedMarker {
    Object snapshot();
}
