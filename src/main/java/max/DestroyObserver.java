package max;

public final class DestroyObserver implements androidx.lifecycle.LifecycleEventObserver {
    public final MenuHandler observer;
    public final lk2 registry;

    public DestroyObserver(lk2 registry, MenuHandler menuHandler) {
        this.registry = registry;
        this.observer = menuHandler;
    }

    @Override
    public final void d(HasLifecycle hasLifecycle, androidx.lifecycle.Lifecycle.Event event) {
        // The observer is removed from the registry only on ON_DESTROY. Other events change
        // nothing.
        if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
            this.registry.b(this.observer);
        } else {
            this.registry.getClass();
        }
    }
}
