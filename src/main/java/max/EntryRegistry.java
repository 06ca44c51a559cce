package max;

import java.util.Collection;

/**
 * Finds class descriptors by qualified name or ClassId, and decides access between names.
 */
public interface EntryRegistry {
    public abstract Collection<ClassDescriptorBase> getEntries(QualifiedName name);
    public abstract ClassDescriptorBase lookup(ClassId classId);
    public abstract boolean canAccess(QualifiedName fromName, Name toName);
}
