package max

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** Analytics of the call screens. */
object CallAnalytics : KoinComponent {
    private fun callTypeName(callType: Int): String = if (callType == 2) "Video" else "Audio"

    /**
     * What the user did with an incoming call: action 1 answered, 2 declined. [takeover] tells
     * whether the takeover banner was showing.
     */
    @JvmStatic
    fun trackIncomingCallAction(action: Int, source: String?, takeover: Boolean) {
        get<Analytics>().logEvent("User - Incoming call", mapOf(
            "Result" to if (action == 1) "Answered" else "Declined",
            "Source" to source,
            "Takeover banner" to takeover
        ))
    }

    /** The in-call keypad was shown or hidden. */
    @JvmStatic
    fun trackKeypad(callType: Int, events: Analytics, visible: Boolean) {
        events.logEvent("User - Call - Keypad", mapOf("Type" to callTypeName(callType), "Visible" to visible))
    }

    /** The audio moved between earpiece and speaker. */
    @JvmStatic
    fun trackAudioRouteChange(events: Analytics, callType: Int, from: String?, to: String?) {
        events.logEvent("User - Call - Audio route", mapOf("Type" to callTypeName(callType), "From" to from, "To" to to))
    }
}
