/*
 * Loads the recipients bundle on the activity's dispatcher, then creates an
 * AddParticipantsFragment with that bundle as arguments. It stores the fragment on the activity
 * and swaps it into the content view.
 */
package max

import android.os.Bundle
import com.cysadex.im.frontend.AddParticipantsFragment
import com.cysadex.im.frontend.IMAddParticipantsActivity
import kotlinx.coroutines.withContext

internal suspend fun IMAddParticipantsActivity.showAddParticipantsFragmentCoroutine() {
    val arguments = this.dispatchers.let { scope ->
        withContext(scope.dispatcher) {
            IMAddParticipantsActivity.loadRecipients(this@showAddParticipantsFragmentCoroutine, Bundle())
        }
    } as Bundle
    val fragment = AddParticipantsFragment()
    fragment.arguments = arguments
    this.addParticipantsFragment = fragment
    this.supportFragmentManager.let { fragmentManager ->
        fragmentManager.beginTransaction()
    }.let { fragmentTransaction ->
        fragmentTransaction.replace(android.R.id.content, this.addParticipantsFragment!!, null)
        // The commit goes ahead even after state was saved, though it may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }
}
