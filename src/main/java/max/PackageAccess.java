package max;

public final class PackageAccess extends Visibility2 {
    public static final PackageAccess PACKAGE_LEVEL = new PackageAccess("package", false);

    public PackageAccess(String name, boolean flag) {
        super(name, flag);
    }

    @Override
    public final Integer compareTo(Visibility2 from) {
        // Example: comparing with itself gives 0, with Private or PrivateToThis gives 1, and with
        // any other visibility gives -1.
        if (this == from) {
            return 0;
        }
        else {
            VisibilityOrdering ordering = StandardVisibilities.ordering;
            // Package visibility only ranks above the private visibilities
            return ((from == StandardVisibilities.Private.INSTANCE || from == StandardVisibilities.PrivateToThis.INSTANCE) ? 1 : 0) != 0 ? 1 : -1;
        }
    }

    @Override
    public final String getDisplayName() {
        return "public/*package*/";
    }

    @Override
    public final Visibility2 normalize() {
        return StandardVisibilities.Protected.INSTANCE;
    }
}
