package max

import android.util.Log
import android.widget.CompoundButton
import com.cysadex.engine.KickActions
import com.cysadex.engine.MailboxManager
import com.cysadex.engine.SessionCallbacks
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Thrown while no logged-in mailbox (and so no service indications) exists to read BCM state from. */
class StateUnavailableException(cause: Throwable? = null) : Exception("Call manager state unavailable", cause)

/**
 * The BCM screen's view of the call manager, taken from the DND, unconditional forwarding and
 * simultaneous ring (FMFM) service indications. [Status.available] stays false until the DND
 * indication has been handled once.
 */
class CallManagerState(
    val status: Status,
    val bcm: Bcm,
    val forwarding: Forwarding,
    val ring: Ring,
) {
    class Status(val available: Boolean)

    /**
     * [enabled]: DND lets priority callers through (selective call acceptance); [dndDetail]: the
     * server names the DND service level.
     */
    class Bcm(val enabled: Boolean, val dndAvailable: Boolean, val dndActive: Boolean, val dndDetail: Boolean)

    class Forwarding(val available: Boolean, val active: Boolean, val number: String?)

    /** [ringAccount]: simultaneous ring is off, calls ring this account only. */
    class Ring(val available: Boolean, val ringAccount: Boolean, val ringTogether: Boolean, val ringOrder: Boolean)
}

/** Reads [CallManagerState] from the service indications of the logged-in mailbox's sync thread. */
class CallManagerStateModel(private val mailboxManager: MailboxManager) {

    /** The logged-in mailbox's service indications; [StateUnavailableException] without a mailbox. */
    private fun serviceIndications() = try {
        mailboxManager.getWorkRequestManager().primaryWorker.serviceIndications
    } catch (e: MailboxNotFoundException) {
        throw StateUnavailableException(e)
    }

    fun getState(): CallManagerState {
        val indications = serviceIndications()
        val dnd = indications.subscriberDoNotDisturb
        val ucf = indications.subscriberUncondCallForw
        val fmfm = indications.subscriberFMFM
        return CallManagerState(
            CallManagerState.Status(dnd.finished),
            CallManagerState.Bcm(dnd.selectiveCallAcceptance, dnd.subscribed, dnd.enabled, dnd.hasServiceLevel),
            CallManagerState.Forwarding(ucf.subscribed, ucf.enabled, ucf.number),
            CallManagerState.Ring(fmfm.isSubscribed, fmfm.isDisabled, fmfm.isBasicSimRing, fmfm.isEnhanced),
        )
    }

    /** The priority callers (SCA numbers) and the phones that simultaneous ring calls, in ringing order. */
    @Throws(StateUnavailableException::class)
    fun getRingConfiguration(): PriorityData {
        val indications = serviceIndications()
        val sca = indications.subscriberSCANumbers
        val steps = indications.subscriberFMFMRules.rules.sortedBy { it.order }
                .map { PriorityData.RingStep(it.numberToRing, it.order, it.ringingTimeout) }
        return PriorityData(
            PriorityData.PriorityList(if (sca.subscribed && sca.numbers.isNotEmpty()) sca.numbers.toList() else null),
            PriorityData.RingSettings(indications.subscriberFMFM.isEnhanced),
            PriorityData.RingList(steps),
        )
    }
}

/**
 * What the priority caller and phones-to-ring screens list. [PriorityList.numbers] is null when no
 * caller is let through; [RingSettings.ringInOrder]: the enhanced service rings the steps in turn,
 * the basic one rings them all together.
 */
class PriorityData(val priorityList: PriorityList, val ringSettings: RingSettings, val ringList: RingList) {
    class PriorityList(val numbers: List<String>?)

    class RingSettings(val ringInOrder: Boolean)

    class RingList(val steps: List<RingStep>)

    /** [number] is null for the step that rings the subscriber; steps of one [stepIndex] ring together for [ringDuration] seconds. */
    class RingStep(val number: String?, val stepIndex: Int, val ringDuration: Int)
}

/**
 * The BCM toggle: asks for DND with priority callers let through (checked) or plain DND. The box is
 * also set from the state when the screen redraws; that is no request.
 */
class BcmToggleListener(private val fragment: BcmSettingsFragment) : CompoundButton.OnCheckedChangeListener, KoinComponent {

    private val kickActions: KickActions by inject()

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val state = try {
            fragment.getViewModel().getState()
        } catch (e: StateUnavailableException) {
            return
        }
        if (!state.status.available || state.bcm.enabled == isChecked) {
            return
        }
        BcmSettingsFragment.logger.log(Log.INFO, "BCM toggled: $isChecked")
        kickActions.kickWithCallback(DndMode.DND, isChecked, null,
                CallManagerChangeCallback(fragment, DndMode.DND, null, isChecked))
    }
}

/**
 * Result of a call manager change (profile, forwarding number or BCM toggle), as SendBcmWorkItem
 * reports it to the request's state listener: onStart when done, onUpdate with the error. On failure the error
 * is shown and the screen is redrawn from the state, undoing the rows it selected ahead of the
 * change.
 */
class CallManagerChangeCallback(
    private val fragment: BcmSettingsFragment,
    private val profile: DndMode?,
    private val forwardingNumber: String?,
    private val enabled: Boolean?,
) : SessionCallbacks.StateListener, KoinComponent {

    private val toastDisplay: ToastDisplay by inject()

    override fun onStart() {
        BcmSettingsFragment.logger.log(Log.INFO, "Call manager change done: $profile $forwardingNumber $enabled")
    }

    override fun onUpdate(str: String?) {
        BcmSettingsFragment.logger.log(Log.WARN, "Call manager change failed: $profile $forwardingNumber $enabled: $str")
        if (str != null) {
            toastDisplay.show(str)
        }
        fragment.activity?.runOnUiThread {
            if (fragment.isResumed) {
                try {
                    fragment.updateUi(fragment.getViewModel().getState())
                } catch (e: StateUnavailableException) {
                }
            }
        }
    }
}
