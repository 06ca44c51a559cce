/*
 * A Marker11 subtype that also exposes the Kotlin reflection Name of its declaration.
 */
package max;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface KNamed extends Marker11 {
    Name getName();
}
