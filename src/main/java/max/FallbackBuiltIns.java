/*
 * Module descriptor kept as the single static FALLBACK instance on its own ModuleContext; its
 * package-fragment provider is the shared empty one.
 */
package max;

public final class FallbackBuiltIns extends AbstractModuleDescriptor {

    public static final FallbackBuiltIns FALLBACK = new FallbackBuiltIns(new ModuleContext("FallbackBuiltIns"));

    static {
        // Runs during class initialization, right after FALLBACK is built, so readers of FALLBACK
        // get the flagged instance.
        FALLBACK.setInitialized(true);
    }

    public FallbackBuiltIns(ModuleContext sharedContext) {
        super(sharedContext);
    }

    @Override
    public final PackageFragmentProvider getPackageFragmentProvider() {
        return PackageFragmentProvider.Empty.INSTANCE;
    }
}
