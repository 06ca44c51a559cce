/*
 * View model factory backed by a Koin scope: each create call resolves the descriptor stored at
 * construction from the scope, passing the dependency producer together with that call's creation
 * extras.
 */
package max;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ViewModelProviderFactory implements androidx.lifecycle.a0.b {
    public final Descriptor<? extends CloseableRegistry> viewModelProvider;
    public final Scope registry;
    public final Producer<ParametersHolder> dependencies;

    public ViewModelProviderFactory(
            Descriptor<? extends CloseableRegistry> viewModelProvider,
            Scope registry,
            Producer<ParametersHolder> dependencies
    ) {
        this.viewModelProvider = viewModelProvider;
        this.registry = registry;
        this.dependencies = dependencies;
    }

    @Override
    public CloseableRegistry b(Descriptor modelClass, ViewModelExtras extras) {
        // The creation extras are passed along with the dependencies.
        ParametersWithExtras parameters = new ParametersWithExtras(dependencies, extras);
        // Resolution runs again on every call, and the result is cast, so a binding of another
        // type fails here.
        return (CloseableRegistry) registry.resolve(viewModelProvider, parameters, null);
    }
}
