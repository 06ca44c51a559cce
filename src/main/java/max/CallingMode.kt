package max

import org.koin.core.context.GlobalContext

/**
 * What the user's class of service allows for outgoing calls, read from CosManager each time
 * [current] is called. The calling-mode screens show and hide their options from these.
 */
data class CallingMode(
    @JvmField val voipSupported: Boolean,
    @JvmField val callbackSupported: Boolean,
    @JvmField val dialerAllowed: Boolean,
    /** The CoS lets the user choose between internet and cellular (native voice) calling. */
    @JvmField val nativeVoiceAllowed: Boolean,
    /** The user has chosen cellular (native voice) calling. */
    @JvmField val nativeVoiceSelected: Boolean,
) {
    /** Neither VoIP nor callback: calls can only go through the mobile network. */
    val mobileOnly: Boolean get() = !voipSupported && !callbackSupported

    /** Callback is the only way the app itself can place a call. */
    val callbackOnly: Boolean get() = callbackSupported && !voipSupported

    val showCallingMode: Boolean get() = nativeVoiceAllowed
    val showModeTitle: Boolean get() = nativeVoiceAllowed
    val isMobilityEnabled: Boolean get() = nativeVoiceAllowed
    val isWifiMobility: Boolean get() = nativeVoiceAllowed && !nativeVoiceSelected
    val isCellularMobility: Boolean get() = nativeVoiceSelected

    /** The default (first) option is VoIP; without VoIP there is no default to label. */
    val hideDefaultOption: Boolean get() = !voipSupported

    companion object {
        @JvmStatic
        fun current(): CallingMode {
            val cos = GlobalContext.get().get<CosManager>()
            return CallingMode(
                voipSupported = cos.isVoipEnabled(),
                callbackSupported = cos.isCallBackAllowed(),
                dialerAllowed = cos.isDialerAllowed(),
                nativeVoiceAllowed = cos.isSimAllowed(),
                nativeVoiceSelected = cos.isNativeVoiceSelected(),
            )
        }

        @JvmStatic
        fun instance(): CallingMode = current()
    }
}
