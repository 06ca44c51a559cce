/*
 * Lookup contract for class descriptors: all entries under a qualified name, one descriptor by
 * class id, and an access check from a qualified name to a simple name.
 */
package max;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

import java.util.Collection;

public interface EntryRegistry {
    public abstract Collection<ClassDescriptor> getEntries(FqName name);
    public abstract ClassDescriptor lookup(ClassId classId);
    public abstract boolean canAccess(FqName fromName, Name toName);
}
