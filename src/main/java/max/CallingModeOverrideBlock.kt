package max

import com.cysadex.settings.frontend.CallingModeActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The block the calling-mode screen launches when its 'Override cell number' switch changes. */
class CallingModeOverrideCoroutine(
    private val activity: CallingModeActivity,
    private val enable: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = toggleOverrideCellNumber(activity, enable)
}
