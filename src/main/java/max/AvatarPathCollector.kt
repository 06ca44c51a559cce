/*
 * Forwards each preferences snapshot's avatarPath value, or a fallback string when unset, to the
 * wrapped string collector.
 */
package max

import android.content.SharedPreferences
import kotlinx.coroutines.flow.FlowCollector

class AvatarPathCollector(
    val collector: FlowCollector<String>
) : FlowCollector<SharedPreferences> {

    override suspend fun emit(value: SharedPreferences) {
        value.getString("avatarPath", "noAvatarPath")?.let { s ->
            collector.emit(s)
        }
    }
}
