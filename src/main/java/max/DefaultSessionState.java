/*
 * Package fragment whose default state is always the shared empty member scope; the constructor
 * only forwards to PackageFragment.
 */
package max;

public final class DefaultSessionState extends PackageFragment {
    @Override // max.PackageFragment
    public MemberScope2 defaultState() {
        return MemberScope2.EmptyMemberScope.INSTANCE;
    }

    public DefaultSessionState(TreeNode moduleDescriptor, QualifiedName fqName) {
        super(moduleDescriptor, fqName);
    }
}
