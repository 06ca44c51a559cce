/*
 * On recreation of a component that must also be a ViewModelStoreOwner (else check throws), walks
 * each stored view model and hands any closeable kept under the saved-state tag the owner's
 * lifecycle and registry. Each one then either restores the registry's state at once or registers
 * a lifecycle object to do it later. The registry is restored once more if the store holds any
 * view models.
 */
package max

import androidx.lifecycle.g
import androidx.lifecycle.ViewModelStoreOwner

class SavedStateRecovery : SavedStateProvider.OnRecreation {
    override fun onRecreate(owner: SavedStateHolder) {
        check(owner is ViewModelStoreOwner) {"Internal error: OnRecreation should be " +
                "registered only on components that implement ViewModelStoreOwner. " +
                "Received owner: $owner"}
        val viewModelStore = owner.viewModelStore
        val savedStateRegistry = owner.savedStateRegistry
        // The loop iterates a copy of the keys, so changes to the store during the loop don't
        // disturb the iteration.
        for (key in HashSet(viewModelStore.keys())) {
            val viewModel = viewModelStore[key] ?: continue
            val lifecycle = owner.lifecycle
            val controller = viewModel.getCloseable<androidx.lifecycle.u>("androidx.lifecycle.savedstate.vm.tag")
            if (controller != null && !controller.k) {
                controller.k(lifecycle, savedStateRegistry)
                val currentState = lifecycle.b()
                if (currentState == g.b.INITIALIZED || currentState.a(g.b.STARTED)) {
                    savedStateRegistry.restoreState()
                } else {
                    lifecycle.a(androidx.lifecycle.f(lifecycle, savedStateRegistry))
                }
            }
        }
        if (!HashSet(viewModelStore.keys()).isEmpty()) {
            savedStateRegistry.restoreState()
        }
    }

}
