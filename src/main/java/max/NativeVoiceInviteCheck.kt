package max

import kotlin.jvm.internal.Ref.BooleanRef

/** The caller's verdict, shared with it: set when the uplift is rejected. */
private var BooleanRef.rejected: Boolean
  get() = element
  set(value) { element = value }

class NativeVoiceInviteCheck(private val phoneNumber: String?, private val identity: String?, private val inviteState: BooleanRef, private val callController: MeetingManager) {
  /** Runs the check on the calling thread, blocking it until the check is done. */
  fun runBlockingOnCurrent() = kotlinx.coroutines.runBlocking { invokeSuspend() }

  suspend fun invokeSuspend() {
    // A null phone number gives no identities, so the uplift is rejected.
    var additionalPhoneIdentities: List<String> =
      if (phoneNumber == null) {
        emptyList()
      } else {
        callController.identityStore.value.getAdditionalIdentities(phoneNumber) ?: emptyList()
      }

    // A null identity never matches, so it is rejected too.
    if (additionalPhoneIdentities.contains(identity)) {
      MeetingManager.logger.log(4, "Accept uplift for current call as found a matching additional identity")
    } else {
      MeetingManager.logger.log(4, "Reject uplift because it is not for this current call")
      inviteState.rejected = true
    }
  }
}
