package max;

import com.cysadex.im.IMProcessor;

/** Resolves a dependency chosen by key, from the target's scope if it has
 *  one, else from the global container. */
public final class KoinLazyProvider implements Producer {
    public final int key;
    public final IMProcessor target;

    public KoinLazyProvider(IMProcessor target, int key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Key 0 resolves ToastDisplay, and any other key resolves ImSupport.
        switch (key) {
            case 0:
                // Uses the target's own scope when it is a ScopeOwner, otherwise the global
                // container's root scope.
                if ((Object) target instanceof ScopeOwner)
                    return ((ScopeOwner) (Object) target).getScope().get(ClassRefs.Default.classOf(ToastDisplay.class), null, null);
                else
                    return ((DependencyScope) DependencyComponent.Defaults.getGlobalKoin().scopeRegistry.rootScope).get(ClassRefs.Default.classOf(ToastDisplay.class), null, null);
            default:
                if ((Object) target instanceof ScopeOwner)
                    return ((ScopeOwner) (Object) target).getScope().get(ClassRefs.Default.classOf(ImSupport.class), null, null);
                else
                    return ((DependencyScope) DependencyComponent.Defaults.getGlobalKoin().scopeRegistry.rootScope).get(ClassRefs.Default.classOf(ImSupport.class), null, null);
        }
    }
}
