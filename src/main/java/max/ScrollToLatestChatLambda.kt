/*
 * While the fragment is at least STARTED, collects the visibility flow if accessibility is active
 * and the list has rows, posting a runnable to the list for each true value.
 */
package max

import android.widget.ListView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToLatestChatLambda(private val fragment: IMCurrentChatsFragment, private val listView: ListView) {
    suspend operator fun invoke() {
        // The block is cancelled when the lifecycle drops below STARTED and starts again on
        // return, so the checks run again each time.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (fragment.networkState.value.isAccessibilityActive() && listView.getChildCount() != 0) {
                fragment.settingsStore
                    .value
                    .visibility
                    .collect<Boolean>(FlowCollector<Boolean> { value ->
                        if (value) {
                            listView.post(io.sentry.android.core.internal.util.r(4, listView, fragment))
                        }
                    })
            }
        }
    }
}
