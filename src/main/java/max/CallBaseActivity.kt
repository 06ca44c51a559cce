package max

import max.OrientationListener.ScreenOrientation

/**
 * Base of the screens that alert the user to a call (incoming and waiting calls). While the device
 * is locked such a screen can pin its orientation (see [keyguardAction]); it also keeps what the
 * user did with the call for the analytics.
 */
abstract class CallBaseActivity : BaseInjectActivity() {

    /** The orientation to hold while the keyguard is locked; null leaves the normal rules. */
    open val keyguardAction: ScreenOrientation?
        get() = null

    /** The caller's details shown on the screen; set by the subclass when it builds its views. */
    lateinit var callerInformationBinding: IncomingCallBinding

    /** True once the user has answered, declined or otherwise dealt with the call. */
    var callHandled = false

    /** True once the user's choice has been sent to the call service. */
    var submitted = false

    /** The analytics this screen reports to. */
    val services: Analytics
        get() = appSettings

    val analyticsLogger: AnalyticsLogger
        get() = appSettings

    override fun getForcedOrientation(): ScreenOrientation? = keyguardAction

    /** Tells which orientation the display is in now. */
    fun orientationController(): OrientationRepository = orientationManager

    /** The screen reported for this call in analytics and permission results. */
    open fun getCallState(): ScreenName? = screen

    /** The call was ended elsewhere (hung up or cancelled): the screen closes. */
    open fun endCall() {
        if (!isFinishing) {
            finish()
        }
    }

    /** Logs what the user did with the call (for example "Inc call accepted"). */
    fun logCallAction(action: String) {
        AnalyticsLogger.logEvent(analyticsLogger, action, "Screen", getCallState()?.name)
    }

    /** Incoming calls shown here all arrive over VoIP. */
    fun getCallDetails(): IncomingCallDetails = IncomingCallDetails("VoIP")

    /** Where an alerted call came from, as reported in analytics. */
    class IncomingCallDetails(val source: String)
}
