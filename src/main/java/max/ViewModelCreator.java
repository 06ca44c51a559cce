/*
 * Obtains a view model for a descriptor: a factory built from the descriptor, scope and parameters
 * is wrapped in a retriever over the registry and extras. The retriever is asked for the instance
 * under a key made from a fixed prefix plus the descriptor's display name.
 */
package max;

import org.koin.core.scope.Scope;

public final class ViewModelCreator {

    public static CloseableRegistry getViewModel(Descriptor descriptor, DisposableRegistry registry, CreationExtras extras, Scope scope, Producer parameters) {
        ViewModelProviderFactory factory = new ViewModelProviderFactory(descriptor, scope, parameters);
        ViewModelRetriever retriever = new ViewModelRetriever(registry, factory, extras);
        descriptor.getDisplayName();
        String name = descriptor.getDisplayName();
        // A null display name is rejected before any lookup.
        if (name == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        return retriever.get(descriptor, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
    }
}
