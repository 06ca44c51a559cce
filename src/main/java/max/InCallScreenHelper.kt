package max

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Tells the listener whenever the call screen starts or stops being shown (resumed). */
class InCallScreenHelper(private val owner: LifecycleOwner, private val listener: CallScreenListener) {

    suspend fun start() {
        owner.lifecycle.currentStateFlow
            .map { it.isAtLeast(Lifecycle.State.RESUMED) }
            .distinctUntilChanged()
            .collect { listener.onVisibilityChanged(it) }
    }
}
