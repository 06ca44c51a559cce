/*
 * Collects anyDialogShowing and, for each latest value, stores it on the activity and refreshes
 * the rotate buttons; a StateFlow never completes, so this runs until cancelled.
 */
package max

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

class SetupCallMeetingObserverCoroutine(
        val activity: BaseOrientationActivity
) {
    suspend fun invokeSuspend() {
        val dialogFeatureList = activity.callFeatureModules

        dialogFeatureList.anyDialogShowing.asStateFlow().collectLatest { dialogPending ->
            activity.dialogPending = dialogPending
            activity.updateRotateButtons()
        }
    }
}
