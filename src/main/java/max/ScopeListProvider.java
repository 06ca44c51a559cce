/*
 * Supplies one of two member lists of a class on demand, chosen by kind. Kind 0 collects the
 * members the class inherits, read from the member scope of its default type. Any other kind wraps
 * each declared member of the class in a MemberReference tied to the class. The owner class is
 * fixed at construction, and the list is built anew on each invoke.
 */
package max;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ScopeListProvider
implements Producer {
    public final ClassDescriptorImpl owner;
    public final int kind;
    public ScopeListProvider(ClassDescriptorImpl classDescriptorImpl, int n) {
        this.kind = n;
        this.owner = classDescriptorImpl;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                ClassDescriptorImpl classDescriptorImpl = this.owner;
                Iterable iterable = classDescriptorImpl.getDeclaredMembers();
                // The list is presized to the iterable's size when that is known, and to 10
                // otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (MemberDescriptor member : (Iterable<MemberDescriptor>) iterable) {
                    arrayList.add(new MemberReference(classDescriptorImpl, member));
                }
                return arrayList;
            }
            case 0: {
                ClassDescriptorImpl classDescriptorImpl = this.owner;
                return classDescriptorImpl.collectMembers(classDescriptorImpl.getDefaultType().getMemberScope(), DeclarationContainer.Membership.INHERITED);
            }
        }
    }
}
