package max

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cysadex.im.frontend.ImFrontend
import com.cysadex.overlay.ui.CallOverlay
import com.cysadex.overlay.ui.IncomingCallOverlay
import com.cysadex.overlay.ui.Overlay
import java.beans.PropertyChangeListener
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * What the in-call overlay shows, worked out from the calls in progress: the caller of a single
 * call, how many calls there are, whether chat is signed in, and the state of each row. It
 * refreshes whenever the call screens are told to update; readOnlyState carries the meeting
 * uplift state (null until an uplift starts). On a native voice line the calls are the line's on
 * the server (the cellular call through the business SIM), as the call status reports them.
 * [startToggling] shows and hides the overlays by the phone's own call state (OverlayToggleConsumer).
 */
class OverlayController : KoinComponent {
    companion object {
        @JvmField val LOG = Logger3(OverlayController::class.java)
    }

    /** The overlays, each shown (built on first show) and hidden (torn down) by the controller. */
    enum class OverlayType(private val type: Class<out Overlay>) {
        IN_CALL(CallOverlay::class.java),
        INCOMING_CALL(IncomingCallOverlay::class.java);

        fun show(controller: OverlayController) {
            controller.overlays.getOrPut(this) { controller.getKoin().get<Overlay>(type.kotlin, null, null) }.show()
        }

        fun hide(controller: OverlayController) {
            controller.overlays.remove(this)?.destroy()
        }
    }

    @JvmField val context: Context = get()
    @JvmField val settings: OverlayHandleSettings = get()
    @JvmField val permissionChecker: OverlayPermissionPrompt = get()
    /** Connected calls the in-call overlay is shown with: one, or two (guess, as its rows' IN_TWO_CALLS state). */
    @JvmField val supportedCallCounts: Set<Int> = setOf(1, 2)
    @JvmField val overlays = HashMap<OverlayType, Overlay>()
    /** The phone's call state and the line's connected calls, which OverlayToggleConsumer kind 0 follows. */
    @JvmField val toggleState = MutableLiveData(OverlayTogglerState())
    /** The line's calls on the server (call status), for a call that the phone has rather than the app. */
    @Volatile private var lineCalls: AccountCallsInfo? = null
    /** The phone's own call state, as its call state listener last heard it. */
    @Volatile private var phoneState = TelephonyState.IDLE
    private val callStatus = CallStatusMonitor()
    /** What the incoming-call overlay shows; SaveVoiceCallInfoCoroutine gives it the line's ringing call. */
    val overlayViewModel: Lazy<IncomingCallDiversion> = inject()
    /** The line's ringing call's diversion (null when not diverted) and the number it was placed to. */
    var callerInfo: NameOrNumber? = null
    var diversionInfo: AdditionalNumber? = null

    override fun getKoin(): Koin = GlobalContext.get()

    private val imProvider: ImProvider = get()
    private val imFrontend: ImFrontend = get()
    @JvmField val engine: PpsStore = get()

    @JvmField val readOnlyState = MutableStateFlow<MeetingStatus?>(null)
    @JvmField val singleCallCaller = MutableLiveData<String?>()
    @JvmField val numberOfCalls = MutableLiveData(0)
    @JvmField val canTransfer = MutableLiveData(false)
    @JvmField val singlePartyCallType = MutableLiveData<String?>()
    @JvmField val transferCandidates = MutableLiveData<List<TransferCandidate>>(emptyList())
    @JvmField val signedInToIm = MutableLiveData(isSignedInToIm())
    @JvmField val signedIn: LiveData<Boolean> = signedInToIm
    @JvmField val favoritesButtonState = MutableLiveData(RowState.ENABLED)
    @JvmField val meetingButtonState = MutableLiveData(RowState.ENABLED)
    @JvmField val transferButtonState = MutableLiveData(RowState.IN_ONE_CALL)
    @JvmField val switchDeviceButtonState = MutableLiveData(RowState.ENABLED)
    @JvmField val crmButtonState = MutableLiveData(RowState.ENABLED)
    @JvmField val chatButtonState = MutableLiveData(RowState.ENABLED)
    /** SIP call id of the one call in progress (null with none or several); a transfer request carries it. */
    @JvmField var callId: String? = null

    init {
        val filter = IntentFilter("com.cysadex.cp.DTAC_16383.pjsip.UPDATE_IN_CALL_UI")
        filter.addAction("com.cysadex.cp.DTAC_16383.pjsip.NoCallsInProgress")
        LocalBroadcastManager.getInstance(get<Context>()).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = refresh()
        }, filter)
        callStatus.addListener(PropertyChangeListener { event ->
            lineCalls = event.newValue as? AccountCallsInfo
            lineCalls?.calls?.firstOrNull { it.state == CallState.RINGING }?.let {
                callerInfo = it.diversion
                diversionInfo = it.additionalNumber
                MainScope().launch { SaveVoiceCallInfoCoroutine(this@OverlayController)() }
            }
            refresh()
            postToggleState()
        })
        refresh()
    }

    /**
     * From the start of a session (AppService): hears the phone's call state through PhoneCallHelper's
     * listeners and shows or hides the overlays for it (main thread).
     */
    fun startToggling() {
        toggleState.observeForever(OverlayToggleConsumer(this, 0))
        val phone: PhoneCallHelper = get()
        val listener = CallStateListener({ state: Int ->
            phoneState = TelephonyState.values()[state]
            callStatus.refresh()
            postToggleState()
        })
        phone.phoneConfig.launch { RegisterCallStateListenerCoroutine(phone, listener).invokeSuspend() }
    }

    /** Both halves from their own fields: a pending post is never read back as the other's old half. */
    private fun postToggleState() = toggleState.postValue(OverlayTogglerState(phoneState, lineCalls?.connectedCalls ?: 0))

    fun isRegistered(): Boolean = engine.isRegistered()

    fun isSignedInToIm(): Boolean = imFrontend.isImAvailable(false)

    /** Recomputes every value from the calls in progress; posts, so any thread may call it. */
    fun refresh() {
        val calls = imProvider.getCallManager()?.getCallList()?.filter { it.isInProgress() } ?: emptyList()
        val single = calls.singleOrNull()
        // No call of the app's own: the line's connected call (a cellular one) is the overlay's caller.
        val line = lineCalls
        val lineCall = if (calls.isEmpty()) line?.connectedCall else null
        callId = single?.sipCallId
        val signedIn = isSignedInToIm()
        LOG.log(4, "Refresh overlay state for ${calls.size} calls")
        numberOfCalls.postValue(if (lineCall != null) line!!.connectedCalls else calls.size)
        singleCallCaller.postValue(single?.getDisplayName() ?: lineCall?.let { it.name?.ifEmpty { null } ?: it.number })
        singlePartyCallType.postValue(single?.let { if (it.incoming) "incoming" else "outgoing" })
        canTransfer.postValue(calls.isNotEmpty())
        signedInToIm.postValue(signedIn)
        // One call gives each row its own checks; two or more disable all but transfer.
        val inTwo = calls.size > 1
        val noNumber = (single?.number ?: lineCall?.number).isNullOrEmpty()
        favoritesButtonState.postValue(if (inTwo) RowState.IN_TWO_CALLS else RowState.ENABLED)
        switchDeviceButtonState.postValue(if (inTwo) RowState.IN_TWO_CALLS else RowState.ENABLED)
        transferButtonState.postValue(if (inTwo) RowState.ENABLED else RowState.IN_ONE_CALL)
        crmButtonState.postValue(when {
            inTwo -> RowState.IN_TWO_CALLS
            noNumber -> RowState.NO_NUMBER
            else -> RowState.ENABLED
        })
        val imState = when {
            inTwo -> RowState.IN_TWO_CALLS
            noNumber -> RowState.NO_NUMBER
            !signedIn -> RowState.NOT_SIGNED_IN_TO_CHAT
            else -> RowState.ENABLED
        }
        meetingButtonState.postValue(imState)
        chatButtonState.postValue(imState)
    }
}
