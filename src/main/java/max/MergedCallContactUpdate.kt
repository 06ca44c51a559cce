/*
 * Looks up the contacts matching the call's number and adjusts the avatar frame on the main
 * dispatcher. When none of the matches has a photo, the frame gets a circular avatar background.
 * Otherwise its end margin is set to zero. Nothing happens when the call details or their number
 * are null.
 */
package max

import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.cysadex.call.frontend.InCallActivity
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.withContext

class MergedCallContactUpdate(private val callDetails: CallDetails?,
                              private val activity: InCallActivity,
                              private val layout: FrameLayout) {

    private suspend fun update() {
        if (callDetails == null) {
            return
        }
        val number = callDetails.number ?: return
        val contactsRepository = activity.networkInfoProvider.value
        val contacts: List<MergedContact> = contactsRepository.findContacts(number)
        // A null or empty photo counts as none, and a single match with a photo is enough.
        val hasAPhotoUrl = contacts.any { it.photo?.isNotEmpty() ?: false }

        withContext(activity.dispatchers.value.main) {
            if (!hasAPhotoUrl) {
                layout.setBackgroundResource(R.drawable.circle_image_avatar)
            } else {
                val params = layout.layoutParams as RelativeLayout.LayoutParams
                params.marginEnd = 0
            }
        }
    }

    suspend fun run() = update()
}
