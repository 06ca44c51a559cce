package max;

/**
 * Exposes a SavedStateProvider alongside whatever HasLifecycle provides.
 */
public interface SavedStateHolder extends HasLifecycle {
    SavedStateProvider getSavedStateRegistry();
}
