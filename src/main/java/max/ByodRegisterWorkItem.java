package max;

import com.cysadex.engine.LazyScopedRequest;
import com.cysadex.engine.MailboxSyncThread;

/**
 * Work item for BYOD registration, with lazily resolved dependencies.
 */
public final class ByodRegisterWorkItem extends LazyScopedRequest {
    public final Object context$delegate;
    public final Object settings$delegate;

    public ByodRegisterWorkItem(MailboxSyncThread context) {
        super(context, "ByodRegisterWorkItem", 0x800000000L);
        // Resolves a BrandConfig on demand. It comes from this item's scope if it is a ScopeOwner,
        // otherwise from the global root scope.
        this.context$delegate = CommonUtils.createChannelStrategy(LazyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                if ((Object) ByodRegisterWorkItem.this instanceof ScopeOwner)
                    return ((ScopeOwner) (Object) ByodRegisterWorkItem.this).getScope().get(ClassRefs.Default.classOf(BrandConfig.class), null, null);
                else
                    return ((DependencyScope) DependencyComponent.Defaults.getGlobalKoin().scopeRegistry.rootScope).get(ClassRefs.Default.classOf(BrandConfig.class), null, null);
            }
        });

        // Resolves a ContactFieldDecoder in the same way, despite the field name.
        this.settings$delegate = CommonUtils.createChannelStrategy(LazyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                if ((Object) ByodRegisterWorkItem.this instanceof ScopeOwner)
                    return ((ScopeOwner) (Object) ByodRegisterWorkItem.this).getScope().get(ClassRefs.Default.classOf(ContactFieldDecoder.class), null, null);
                else
                    return ((DependencyScope) DependencyComponent.Defaults.getGlobalKoin().scopeRegistry.rootScope).get(ClassRefs.Default.classOf(ContactFieldDecoder.class), null, null);
            }
        });
    }
}
