/*
 * Loads the bound call's contact off the main thread, then refreshes the activity's contact
 * details and opens IM if the intent requested it.
 */
package max

import com.cysadex.call.frontend.InCallActivity
import kotlinx.coroutines.withContext

class StoreResultCoroutine(
        val boundCall: InCallActivity.BoundCallUpdater,
        val activity: InCallActivity,
        val callback: CallResult.ResultCallback
) {
    suspend fun invokeSuspend() {
        // With a null or empty ID, contactNumberInfo keeps its previous value.
        if (!boundCall.contactId.isNullOrEmpty()) {
            activity.contactNumberInfo = withContext(activity.dispatchers.value.backgroundDispatcher) {
                activity.networkInfoProvider.value.getContactById(boundCall.contactId)?.contact
            }
        }

        activity.updateContactDetails(callback)

        if (activity.intent.extras?.getBoolean("CALL_START_IM", false) ?: false) {
            // The extra is removed before opening IM so a later run on the same intent does not
            // open it again.
            activity.intent.removeExtra("CALL_START_IM")
            activity.onImClicked()
        }
    }
}
