/*
 * Exposes a single updateProgress call on the given controller as a suspendable run method.
 */
package max

import com.cysadex.vm.frontend.ForwardVoicemailCoroutineController

class RecordingStartCoroutine(
    val controller: ForwardVoicemailCoroutineController,
) {
    suspend fun run() {
        ForwardVoicemailCoroutineController.updateProgress(controller)
    }
}
