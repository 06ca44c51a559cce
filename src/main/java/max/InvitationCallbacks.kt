package max

import com.cysadex.im.frontend.IMRecipient

/**
 * Told which recipient a pending chat invitation goes to, or that the choice was cleared.
 */
interface InvitationCallbacks {
    fun onTargetSelected(remote: IMRecipient)

    fun onTargetCleared()
}
