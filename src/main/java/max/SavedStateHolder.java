package max;

import androidx.savedstate.SavedStateRegistry;

/**
 * Exposes a SavedStateRegistry alongside whatever HasLifecycle provides.
 */
public interface SavedStateHolder extends HasLifecycle {
    SavedStateRegistry getSavedStateRegistry();
}
