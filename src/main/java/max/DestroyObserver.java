/*
 * Removes its menu provider from the MenuHostHelper when the observed lifecycle reaches
 * ON_DESTROY, so the provider is not kept registered after its owner ends.
 */
package max;

public final class DestroyObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final MenuHandler observer;
    public final androidx.core.view.MenuHostHelper registry;

    public DestroyObserver(androidx.core.view.MenuHostHelper registry, MenuHandler menuHandler) {
        this.registry = registry;
        this.observer = menuHandler;
    }

    @Override
    public final void onStateChanged(androidx.lifecycle.LifecycleOwner hasLifecycle, androidx.lifecycle.Lifecycle.Event event) {
        // Every other event, including ON_STOP, leaves the provider registered.
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            this.registry.removeMenuProvider(this.observer);
        } else {
            this.registry.getClass();
        }
    }
}
