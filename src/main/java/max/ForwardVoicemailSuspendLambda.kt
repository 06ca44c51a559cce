package max

import com.cysadex.vm.frontend.ForwardVoicemailAsVoicemailActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body started by ForwardVoicemailAsVoicemailActivity.forwardVoicemail: sends the
 * forward request and then closes the activity.
 */
class ForwardVoicemailSuspendLambda(
    val activity: ForwardVoicemailAsVoicemailActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * finish() runs only after sendForwardRequest returns; if it throws, the activity stays open.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.sendForwardRequest()
        activity.finish()
    }
}
