/*
 * Restores and saves a SavedStateRegistry's state in a Bundle under one fixed key. performRestore
 * attaches the registry if needed, accepts only one call and only before the owner reaches
 * STARTED. performSave merges any restored state with a fresh bundle from every registered
 * provider.
 */
package max;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.Pair;
import androidx.savedstate.SavedStateRegistry;

public final class SavedStateRegistryController {
    public final SavedStateRegistry registry;
    public final SavedStateProvider savedStateProvider;

    public SavedStateRegistryController(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
        this.savedStateProvider = new SavedStateProvider(savedStateRegistry);
    }

    public final void performRestore(Bundle bundle) {
        SavedStateRegistry savedStateRegistry = this.registry;
        HasLifecycle hasLifecycle = savedStateRegistry.owner;
        // Attaching happens before the state checks, so even a rejected restore leaves the
        // registry attached.
        if (!savedStateRegistry.attached) {
            savedStateRegistry.performAttach();
        }
        // Restoring is allowed only while the owner is below STARTED; at STARTED or later the call
        // throws.
        if (!hasLifecycle.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            if (savedStateRegistry.restored) {
                throw new IllegalStateException("SavedStateRegistry was already restored.");
            }
            // A null bundle, or one without the key, sets restoredState to null rather than to an
            // empty bundle.
            savedStateRegistry.restoredState = (bundle == null || !bundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? null : Queries.requireBundle(bundle, "androidx.lifecycle.BundlableSavedStateRegistry.key");
            savedStateRegistry.restored = true;
            return;
        }
        throw new IllegalStateException(("performRestore cannot be called when owner is " + hasLifecycle.getLifecycle().getCurrentState()).toString());
    }

    public final void performSave(Bundle bundle) {
        SavedStateRegistry savedStateRegistry = this.registry;
        // Copying an empty pair array gives an empty Bundle to fill.
        Bundle bundle2 = Bundles.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle bundle3 = savedStateRegistry.restoredState;
        if (bundle3 != null) {
            // Restored entries come first, so keys that no current provider writes survive, while
            // keys a provider owns are overwritten below.
            bundle2.putAll(bundle3);
        }
        // The registry lock keeps the providers map stable while it is iterated.
        synchronized (savedStateRegistry.lock) {
            for (Map.Entry entry : (Set<Map.Entry>) savedStateRegistry.providers.entrySet()) {
                bundle2.putBundle((String) entry.getKey(), ((SavedStateProvider.BundleProvider) entry.getValue()).saveState());
            }
            Unit unit = Unit.INSTANCE;
        }
        // If nothing was saved, the outgoing bundle gets no entry, and a later restore from it
        // yields a null restoredState.
        if (!bundle2.isEmpty()) {
            bundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle2);
        }
    }
}
