/*
 * Marker interface that adds no members to Kotlin reflection's parameter descriptor.
 */
package max;

import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;

public interface Identity extends ParameterDescriptor {}
