package max

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cysadex.im.frontend.ImFrontend
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * What the in-call overlay shows, worked out from the calls in progress: the caller of a single
 * call, how many calls there are, whether chat is signed in, and the state of each row. It
 * refreshes whenever the call screens are told to update; readOnlyState carries the meeting
 * uplift state (null until an uplift starts).
 */
class OverlayController : KoinComponent {
    companion object {
        @JvmField val LOG = Logger3(OverlayController::class.java)
    }

    private val imProvider: ImProvider = get()
    private val imFrontend: ImFrontend = get()
    @JvmField val engine: PpsStore = get()

    @JvmField val readOnlyState = MutableStateFlow<CallState2?>(null)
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
        refresh()
    }

    fun isRegistered(): Boolean = engine.isRegistered()

    fun isSignedInToIm(): Boolean = imFrontend.isImAvailable(false)

    /** Recomputes every value from the calls in progress; posts, so any thread may call it. */
    fun refresh() {
        val calls = imProvider.getCallManager()?.getCallList()?.filter { it.isInProgress() } ?: emptyList()
        val single = calls.singleOrNull()
        callId = single?.sipCallId
        val signedIn = isSignedInToIm()
        LOG.log(4, "Refresh overlay state for ${calls.size} calls")
        numberOfCalls.postValue(calls.size)
        singleCallCaller.postValue(single?.getDisplayName())
        singlePartyCallType.postValue(single?.let { if (it.incoming) "incoming" else "outgoing" })
        canTransfer.postValue(calls.isNotEmpty())
        signedInToIm.postValue(signedIn)
        // One call gives each row its own checks; two or more disable all but transfer.
        val inTwo = calls.size > 1
        val noNumber = single?.number.isNullOrEmpty()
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
