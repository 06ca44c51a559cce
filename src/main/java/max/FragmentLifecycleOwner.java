/*
 * Supplies a fragment-scoped lifecycle, saved-state registry and view-model store through one
 * owner object. The lifecycle registry and saved-state controller are created together and lazily,
 * on the first call to any of the three getters, and the supplied restore callback runs once right
 * after. handleLifecycleEvent does not trigger this setup, so a getter or ensureInitialized must
 * run before events are forwarded. View-model creation extras are built from the fragment's
 * application, the fragment, this owner and the fragment's arguments.
 */
package max;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;

public final class FragmentLifecycleOwner implements androidx.lifecycle.LifecycleOwner, SavedStateHolder, ViewModelStoreOwner {
    public androidx.lifecycle.LifecycleRegistry lifecycleRegistry = null;
    public final androidx.fragment.app.Fragment fragment;
    public final DisposableRegistry viewModelStore;
    public final io.sentry.android.replay.l restoreCallback;
    public SavedStateRegistryController savedStateController = null;

    public FragmentLifecycleOwner(androidx.fragment.app.Fragment fragment, DisposableRegistry viewModelStore, io.sentry.android.replay.l restoreCallback) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
        this.restoreCallback = restoreCallback;
    }

    public final void handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event event) {
        // Before lazy setup the registry is still null, so calling this first throws
        // NullPointerException.
        this.lifecycleRegistry.handleLifecycleEvent(event);
    }

    public final void ensureInitialized() {
        // The null check makes the setup run at most once. The saved-state registry is attached
        // before the restore callback runs, so the callback sees an attached registry.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
            SavedStateRegistry savedStateRegistry = new SavedStateRegistry(this, new ActivityAction(this, 8));
            this.savedStateController = new SavedStateRegistryController(savedStateRegistry);
            savedStateRegistry.attach();
            this.restoreCallback.run();
        }
    }

    @Override
    public final CreationExtras getDefaultViewModelCreationExtras() {
        Application application;
        androidx.fragment.app.Fragment fragment = this.fragment;
        Context applicationContext = fragment.requireContext().getApplicationContext();
        // Unwrap the context until the Application is found.
        while (true) {
            // For example, a ContextWrapper around the Application is unwrapped one level, while a
            // context that is neither an Application nor a wrapper ends the search with null.
            if (!(applicationContext instanceof ContextWrapper)) {
                application = null;
                break;
            } else if (applicationContext instanceof Application) {
                application = (Application) applicationContext;
                break;
            } else {
                applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
            }
        }
        MutableCreationExtras extras = new MutableCreationExtras((Object) null);
        // The application entry is added only when one was found; the fragment and owner entries
        // are always set, and the arguments only when present.
        if (application != null) {
            extras.set(((androidx.lifecycle.a0.a) null).d_3, application);
        }
        extras.set(androidx.lifecycle.v.a_3, fragment);
        extras.set(androidx.lifecycle.v.b_3, this);
        if (fragment.getArguments() != null) {
            extras.set(androidx.lifecycle.v.c, fragment.getArguments());
        }
        return extras;
    }

    @Override
    public final androidx.lifecycle.Lifecycle getLifecycle() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public final SavedStateProvider getSavedStateRegistry() {
        ensureInitialized();
        return this.savedStateController.savedStateProvider;
    }

    @Override
    public final DisposableRegistry getViewModelStore() {
        ensureInitialized();
        return this.viewModelStore;
    }
}
