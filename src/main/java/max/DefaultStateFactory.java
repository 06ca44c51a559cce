/*
 * Package fragment for the given owner and qualified name whose member scope is always the shared
 * empty scope, so lookups through it find no members.
 */
package max;

public final class DefaultStateFactory extends PackageFragment {
    @Override
    public final MemberScope2 getMemberScope() {
        return MemberScope2.EmptyMemberScope.INSTANCE;
    }

    public DefaultStateFactory(PackageOwner packageOwner, QualifiedName qualifiedName) {
        super(packageOwner, qualifiedName);
    }
}
