package max

/**
 * The class of service stored in the RawCos table: one row (key 0) with what the account is
 * allowed to use. Constructor parameters follow the table's column order; key is set apart.
 */
data class CosSettings(
    @JvmField val voicemailAllowed: Boolean,
    @JvmField val voicemailTranscription: Boolean,
    @JvmField val messageCachingAllowed: Boolean,
    @JvmField val voicemailTrash: Boolean,
    @JvmField val faxesAllowed: Boolean,
    @JvmField val bcmAllowed: Boolean,
    @JvmField val ecmAllowed: Boolean,
    @JvmField val icmAllowed: Boolean,
    @JvmField val clickToDial: Boolean,
    @JvmField val appAllowed: Boolean,
    @JvmField val contactsIntegration: Boolean,
    @JvmField val voipAllowed: Boolean,
    @JvmField val nativeVoiceAllowed: Boolean,
    @JvmField val videoAllowed: Boolean,
    @JvmField val callLogEnabled: Boolean,
    @JvmField val imAllowed: Boolean,
    @JvmField val groupImAllowed: Boolean,
    @JvmField val smsAllowed: Boolean,
    @JvmField val callJumpAllowed: Boolean,
    @JvmField val pushToCellAllowed: Boolean,
    @JvmField val callTransferAllowed: Boolean,
    @JvmField val callHoldAllowed: Boolean,
    @JvmField val threeWayCallingAllowed: Boolean,
    @JvmField val meetingAllowed: Boolean,
    @JvmField val supportsOver10kLines: Boolean,
    @JvmField val maxNumContacts: Int,
    @JvmField val maxVoicemailLengthSeconds: Int,
    @JvmField val externalLineCode: String?,
    @JvmField val teamsAllowed: Boolean,
) {
    @JvmField
    var key: Int = 0

    // Guess: CoS flags CosManager reads that the RawCos columns above do not hold; off until set.
    @JvmField var cosUnlocked: Boolean = false
    @JvmField var recordingEnabled: Boolean = false
    @JvmField var callBarred: Boolean = false
    // Guess: the dialer is offered when the CoS lets the app place a call (VoIP, click-to-dial or native voice).
    @JvmField var dialerAllowed: Boolean = voipAllowed || clickToDial || nativeVoiceAllowed

    /** The same class of service with [supportsOver10kLines] as the server now reports it. */
    fun withSupportsOver10kLines(value: Boolean): CosSettings = copy(supportsOver10kLines = value).also { it.key = key; it.cosUnlocked = cosUnlocked; it.recordingEnabled = recordingEnabled; it.callBarred = callBarred }

    /** These settings under the same key, with the call transfer subscription set to [allowed]. */
    fun withCallTransferAllowed(allowed: Boolean): CosSettings = copy(callTransferAllowed = allowed).also { it.key = key; it.cosUnlocked = cosUnlocked; it.recordingEnabled = recordingEnabled; it.callBarred = callBarred }
}
