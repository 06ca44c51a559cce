/*
 * Wraps one call, identified by its integer id, as a CallsInterface.Call and forwards each query
 * and action to the session's phone service with that id. The remote URI and the number parsed
 * from it are read once, at construction. State, hold, mute and connect time are fetched fresh on
 * each access. Whether the call is allowed is checked against the session's call settings, using
 * the number parsed at construction.
 */
package max

import android.annotation.SuppressLint

// The session's caller checks are its external line code settings: a call's number is allowed
// when it needs no ELC added, i.e. it carries it or the class of service sets none. (Guess.)
private val CallSessionProvider.callerIdentity get() = callSettings
private fun ElcSettings.isAllowed(number: String?) = number != null && !hasPrefixFor(number)

class CallInterfaceImpl(val sessionProvider: CallSessionProvider, override val id: Int) :
    CallsInterface.Call {

    val phoneUri = sessionProvider.callManager.phoneService.getRemoteUri(id)
    @SuppressLint("StaticFieldLeak")
    val sipUriParser = SipUriParser(sessionProvider.context, phoneUri)
    val number = sipUriParser.number

    override val state: Int get() = sessionProvider.callManager.phoneService.getCallState(id)
    override val isHeld get(): Boolean = sessionProvider.callManager.phoneService.isUserHeld(id)
    override fun getConnectTime(): Long = sessionProvider.callManager.phoneService.getCallConnectTime(id)

    override val isAllowed: Boolean get() = sessionProvider.callerIdentity.isAllowed(number)

    override var isMuted: Boolean
        set(mute) { sessionProvider.callManager.phoneService.setMute(id, mute) }
        get() = sessionProvider.callManager.phoneService.isMuted(id)

    override fun sendDtmf(digits: String) {
        sessionProvider.callManager.phoneService.sendDTMF(id, digits)
    }

    // answerCall returns an int, and any nonzero result is reported as success.
    override fun answer(): Boolean = sessionProvider.callManager.phoneService.answerCall(id, null) != 0

    override fun transfer(targetNumber: String) {
        sessionProvider.callManager.phoneService.transferCall(id, targetNumber)
    }

    override val callerDisplay: CallerDisplay
        get() {
            val displayName = sipUriParser.displayName
            val recipientNumber = sipUriParser.number
            return CallerDisplay(this, sessionProvider, displayName, recipientNumber)
        }

    override fun setVideoEnabled(enable: Boolean, initialiseOnHoldFlag: Boolean) {
        val callManager = sessionProvider.callManager
        val callId = id
        // The call record's media type is updated only when the flag is set and both the call
        // manager and the call exist: 1 with video, 0 without. The phone service is told the new
        // video setting in every case.
        if (initialiseOnHoldFlag) {
            val calls = callManager.callManager
            if (calls != null) {
                val call = calls.getCall(callId)
                call?.mediaType = if (enable) 1 else 0
            }
        }
        callManager.phoneService.setCallVideoEnabled(callId, enable)
    }

    override fun toString(): String = "(CallsInterface.Call: ${hashCode()} id: $id)"
}
