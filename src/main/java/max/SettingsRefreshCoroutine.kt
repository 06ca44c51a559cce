/*
 * A suspending block that reloads the fragment's settingsSync, passing true to load, each time it
 * is launched.
 */
package max

import kotlinx.coroutines.CoroutineScope
import max.PasswordChanger as SettingsFragment

class SettingsRefreshCoroutine(
    private val fragment: SettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.settingsSync.load(true)
    }
}
