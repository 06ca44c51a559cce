/*
 * One-method lookup from a ModuleDescriptor to a ClassDescriptor.
 */
package max;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

public interface Resolver {
    
    ClassDescriptor resolve(ModuleDescriptor node);
}
