/*
 * Serves as a Producer whose invoke resolves one Koin dependency chosen by which. A which of 0
 * gives ImProviderWriter, 1 gives ImService and any other value gives ImController. The lookup
 * runs on every invoke, so whether the same instance comes back depends on how Koin defines that
 * type.
 */
package max;

import com.cysadex.im.ImController;
import com.cysadex.im.ImProviderWriter;
import com.cysadex.im.ServiceLocator;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class ServiceLocatorProvider implements Producer {
    /**
     * The selector is fixed at construction. Values other than 0 and 1 fall through to the default
     * branch, so a which of 7 yields ImController.
     */
    public final int which;
    public final ServiceLocator serviceLocator;

    /**
     * The argument order here is locator first and selector second, which differs from the order
     * of the fields.
     */
    public ServiceLocatorProvider(ServiceLocator serviceLocator, int which) {
        this.which = which;
        this.serviceLocator = serviceLocator;
    }

    @Override
    public final Object invoke() {
        switch (which) {
            case 0:
                {
                    ServiceLocator locator = this.serviceLocator;
                    // Uses the locator's own scope when it is a KoinScopeComponent. Otherwise it uses
                    // the root scope of the global container. The same rule applies in every
                    // branch.
                    return ((Object) locator instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) locator).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(ImProviderWriter.class), null, null);
                }
            case 1:
                {
                    ServiceLocator locator = this.serviceLocator;
                    return ((Object) locator instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) locator).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(ImService.class), null, null);
                }
            default:
                {
                    ServiceLocator locator = this.serviceLocator;
                    return ((Object) locator instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) locator).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(ImController.class), null, null);
                }
        }
    }
}
