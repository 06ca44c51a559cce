package max

class NativeVoiceInviteCheck(private val phoneNumber: String?, private val identity: String?, private val inviteState: InviteState, private val callController: MeetingProcessor) {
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
      MeetingProcessor.logger.log(4, "Accept uplift for current call as found a matching additional identity")
    } else {
      MeetingProcessor.logger.log(4, "Reject uplift because it is not for this current call")
      inviteState.rejected = true
    }
  }
}
