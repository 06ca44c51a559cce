/*
 * Publishes the app's SharedPreferences through a replaying shared flow. The current instance is
 * emitted once at construction, and the registered listener emits it again on every change
 * notification. Each emission is launched in a scope built from the given context.
 */
package max

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class ConstantsObserver(observerConstants: AppScope) {
    val scope = CoroutineScope(observerConstants.coroutineContext)
    /**
     * With replay = 1, a collector that starts late still receives the most recent preferences
     * instance at once.
     */
    val preferencesStore = MutableSharedFlow<SharedPreferences?>(replay = 1)
    val constantsObserver: SharedPreferences.OnSharedPreferenceChangeListener =
        ConstantsObserverListener(this)

    init {
        scope.launch {
            preferencesStore.emit(AppPrefs.prefs)
        }
        AppPrefs.prefs.registerOnSharedPreferenceChangeListener(
            constantsObserver
        )
    }

    private class ConstantsObserverListener(
        private val observer: ConstantsObserver
    ) : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            observer.scope.launch {
                observer.preferencesStore.emit(sharedPreferences)
            }
        }
    }

}
