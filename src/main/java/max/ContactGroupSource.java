/*
 * Declares the operations on contact groups and their members. Each is scoped by a
 * ContactGroupDescriptor and takes a SuspendContinuation as its final argument. They cover
 * loading, fetching and listing groups, updating or removing groups, and adding, removing or
 * moving a member by Name.
 */
package max;

import java.util.ArrayList;

public interface ContactGroupSource {
    /**
     * Shared singleton reachable through the interface itself; it is the same object as
     * Instances.INSTANCE.
     */
    ContactGroupSource.Instances INSTANCES = ContactGroupSource.Instances.INSTANCE;

    void addMember(ContactGroupDescriptor descriptor, Name name, AccountFilter accountFilter,
            SuspendContinuation continuation);

    ArrayList loadMembers(ContactGroupDescriptor descriptor, SuspendContinuation continuation);

    ArrayList fetchGroups(ContactGroupDescriptor descriptor, SuspendContinuation continuation);

    ContactGroup updateGroup(ContactGroupDescriptor descriptor, ContactGroup group, SuspendContinuation continuation);

    void removeGroups(ContactGroupDescriptor descriptor, ArrayList groups, SuspendContinuation continuation);

    void removeMember(ContactGroupDescriptor descriptor, Name name, ArrayList members,
            SuspendContinuation continuation);

    void moveMember(ContactGroupDescriptor descriptor, Name name, ArrayList members, SuspendContinuation continuation);

    ArrayList listGroups(ContactGroupDescriptor descriptor, SuspendContinuation continuation);

    final class Instances {
        public static final ContactGroupSource.Instances INSTANCE = new ContactGroupSource.Instances();
        public static final GroupDefaults DEFAULTS = new GroupDefaults();
    }
}
