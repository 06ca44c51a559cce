/*
 * Shows and edits the call manager's ring and do-not-disturb settings. Each draw reads a fresh
 * state from the mailbox manager through getViewModel and passes it to updateUi, which sets row
 * selection, visibility and colours. A receiver created in onResume and dropped in onPause handles
 * three kinds of broadcast. It redraws the screen when the state changes. It applies the user's
 * row choices on screen and sends them to the engine through kickWithCallback. It shows a toast
 * when a forwarding number is rejected. onCreateView must run before updateUi, because it sets
 * forwardingNumberView and its click handler.
 */
package max

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import androidx.appcompat.app.AppCompatActivity
import com.cysadex.engine.KickActions
import org.koin.core.component.inject

class BcmSettingsFragment : ForwardingNumberFragment() {

    /**
     * Non-null only between onResume and onPause; onPause unregisters and clears it, so each
     * resume registers a fresh receiver.
     */
    var statusReceiver: ReceiverBase? = null

    /**
     * Each inject is a Koin lazy resolved on the first read of value, so none of these
     * dependencies is looked up until a method needs it.
     */
    private val engineLazy = inject<KickActions>()

    private val numberFormatterLazy = inject<PhoneFormatter>()

    private val toastDisplayerLazy = inject<ToastDisplay>()

    private val mailboxManagerLazy = inject<com.cysadex.engine.MailboxManager>()

    /** The call manager state, read afresh on each call. */
    fun getViewModel() = CallManagerStateModel(mailboxManagerLazy.value)

    val binding: BcmBinding by FragmentViewBindingDelegate(this, BcmBinding::bind)

    override val forwardingNumberLabel: String get() {
        return "BCM"
    }

    override val subscriberId: Long get() {
        return 128L
    }

    override val forwardingNumber: String get() {
        // Falls back to an empty string both when the state can't be read and when no forwarding
        // number is stored.
        return try {
            getViewModel().getState().forwarding.number ?: ""
        } catch (e: StateUnavailableException) {
            ""
        }
    }

    // The screen's tab, as the refresh menu and BaseFragment.onResume read it (as CallManagerSettings gives its own).
    override fun getCurrentTab(): ScreenName {
        return ScreenName.SETTINGS_BCM
    }

    /** The same, under the name the screen's click handlers use. */
    fun showDetailFragment(fc: BaseFragment) = displayDetailFragment(fc)

    /**
     * Replaces the activity's whole content view (android.R.id.content) with fc under the tag
     * "detail" and adds the change to the back stack, so Back returns to this screen; with no
     * attached activity it only logs a warning.
     */
    fun displayDetailFragment(fc: BaseFragment) {
        val activity = activity
        if (activity != null) {
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.replace(android.R.id.content, fc, "detail")
            transaction.addToBackStack(null)
            transaction.commit()
            return
        }
        logger.log(Log.WARN, "Can't open DetailFragment because activity is null")
    }

    /**
     * Redraws the rows from one state snapshot. If status.available is false it returns at once
     * and leaves every view as it was.
     */
    fun updateUi(state: CallManagerState) {
        val views = binding

        logger.log(Log.INFO, "Reshowing UI")

        val status = state.status
        val bcm = state.bcm
        val forwarding = state.forwarding
        val ring = state.ring

        if (!status.available) {
            return
        }

        val dndAvailable = bcm.dndAvailable
        val ringOptionsAvailable = ring.available
        val forwardingAvailable = forwarding.available
        val dndActive = bcm.dndActive

        // Exactly one of the default and DND rows is selected; the DND row is hidden when DND
        // isn't offered, and its info line shows only when DND is active with dndDetail set.
        views.defaultRow.isSelected = !dndActive
        views.dndRow.isSelected = dndActive
        views.dndRow.visibility = if (dndAvailable) View.VISIBLE else View.GONE

        views.dndInfo.visibility =
                if (dndActive && bcm.dndDetail)
                    View.VISIBLE
                else
                    View.GONE

        val bcmEnabled = bcm.enabled
        views.bcmToggle.setChecked(bcmEnabled)

        views.bcmToggleLabel.setTextColor(
                if (bcmEnabled)
                    views.bcmToggleLabel.context.getColor(R.color.TEXT_COLOR_PRIMARY)
                else
                    views.bcmToggleLabel.context.getColor(R.color.TEXT_COLOR_DISABLED))

        // The ring rows are only refreshed while BCM is on or DND is off
        val showRingOptions = bcm.enabled || !dndActive
        val noForwardingNumber = forwarding.number.isNullOrEmpty()

        // For example, with BCM off and DND active, showRingOptions is false: the ring rows keep
        // whatever they last showed and the forwarding-number row below is hidden.
        if (showRingOptions) {
            // Forwarding takes precedence: with ringAccount true and forwarding active, the
            // account row is cleared and only the forward row is selected.
            views.ringAccountRow.isSelected = ring.ringAccount && !forwarding.active

            views.ringTogetherRow.isSelected = ring.ringTogether
            views.ringTogetherRow.visibility = if (ringOptionsAvailable) View.VISIBLE else View.GONE
            views.ringOrderRow.isSelected = ring.ringOrder
            views.ringOrderRow.visibility = if (ringOptionsAvailable) View.VISIBLE else View.GONE
            views.ringForwardRow.isSelected = forwarding.active
            views.ringForwardRow.visibility = if (forwardingAvailable) View.VISIBLE else View.GONE
            // The forward row can't be chosen while the stored forwarding number is null or empty.
            views.ringForwardRow.isEnabled = !noForwardingNumber
        }

        forwardingNumberView.visibility =
                if (forwardingAvailable && showRingOptions)
                    View.VISIBLE
                else
                    View.GONE
        // Called even when the row is hidden, so its content follows the current number.
        displayForwardingNumber(forwarding.number)

        // The ring options row is usable only when ring order or ring together is selected;
        // otherwise it is disabled and its label turns gray.
        val ringOptionSelected = ring.ringOrder || ring.ringTogether
        views.ringOptionsRow.isEnabled = ringOptionSelected
        val color = requireContext().getColor(R.color.TEXT_COLOR_PRIMARY)
        views.ringOptionsLabel.setTextColor(if (!ringOptionSelected) Color.GRAY else color)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The layout is inflated and bound here directly; forwardingNumberView is assigned from
        // this binding and read by every later updateUi call.
        val views = BcmBinding.bind(inflater.inflate(R.layout.bcm, container, false))

        forwardingNumberView = views.forwardingNumberRow
        forwardingNumberView.setOnClickListener { showContactNumberChooser() }

        return views.root
    }

    /**
     * Unregisters before super.onPause, so no broadcast reaches this screen once it stops being
     * resumed.
     */
    override fun onPause() {
        statusReceiver?.unregister()
        statusReceiver = null

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Once CallManager reports a new status, update the UI
        statusReceiver = createReceiver()
        // Change broadcasts after registration trigger a redraw, and the direct draw below covers
        // changes made while no receiver was registered; a StateUnavailableException leaves the
        // views untouched.
        statusReceiver!!.register()
        try {
            updateUi(getViewModel().getState())
        } catch (e: StateUnavailableException) {
        }
    }

    override fun onStart() {
        super.onStart()

        // Listeners are attached on every onStart; each setter replaces the previous listener, so
        // repeated starts don't stack handlers.
        binding.bcmToggle.checkbox.setOnCheckedChangeListener(BcmToggleListener(this))

        with (binding) {
            menuRow.setOnClickListener(ClickDispatcher(this@BcmSettingsFragment, 0))
            ringOptionsRow.setOnClickListener(ClickHandler(this@BcmSettingsFragment, 1))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the hosting activity isn't an AppCompatActivity.
        MaxToolbar.setUp(binding.toolbar, activity as AppCompatActivity, R.string.call_manager_toolbar_title, 12)
    }

    /**
     * Sets up a listener that should be called when *any* change occurs to the status of
     * CallManager
     */
    private fun createReceiver(): ReceiverBase {
        return object : ReceiverBase() {
            override fun createIntentFilter(): IntentFilter {
                val intentFilter = IntentFilter()
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED")
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER")
                intentFilter.addAction("com.cysadex.cp.DTAC_16383.FORWARDING_NUMBER_REJECTED")
                return intentFilter
            }

            override fun onReceive(context: Context, intent: Intent) {
                // engine is the lazy itself, so the engine is resolved only when a change has to
                // be sent.
                val engine = engineLazy

                when (intent.action) {
                    "com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED" -> {
                        try {
                            updateUi(getViewModel().getState())
                        } catch (e: StateUnavailableException) {
                        }
                    }
                    "com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER" -> {
                        val extras = intent.extras

                        if (extras == null) {
                            logger.log(Log.WARN,
                                    "Couldn't handle user interaction with the BCM UI because given " +
                                            "extras were null")
                            return
                        }

                        // When the forward flag is set, only the formatted forwarding number is
                        // sent; the profile argument stays null.
                        if (extras.getBoolean("UserChangedForward", false)) {
                            val forwardingNumber = extras.getString("CallManagerForwardingNumber")
                            val formattedNumber =
                                    numberFormatterLazy.value.format(forwardingNumber)
                            logger.log(Log.INFO,
                                    "Forwarding number reformatted to ${LogRedactor.redact(formattedNumber)}")

                            // Request to change the forwarding number
                            val callback = CallManagerChangeCallback(
                                    this@BcmSettingsFragment, null, formattedNumber, null)
                            engine.value.kickWithCallback(
                                    null, null, formattedNumber, callback)
                        } else {
                            val profileName = extras.getString("CallManagerProfileName")
                            // A missing profile name is ignored without a log; a name that isn't a
                            // DndMode constant makes valueOf throw IllegalArgumentException.
                            if (profileName == null) {
                                return
                            }

                            val newProfileName: DndMode = DndMode.valueOf(profileName)

                            val views = binding
                            // If this check fails, nothing changes on screen and no request is
                            // sent.
                            if (!NetworkChecker.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) {
                                return
                            }

                            // Rows are updated before the engine replies. A ring mode such as
                            // RING_ORDER selects only the ring order row and clears the other
                            // three ring rows, leaving the default and DND rows as they are;
                            // DEFAULT or DND switches only that pair and the DND info line. A
                            // later CALL_MANAGER_CHANGED broadcast redraws the rows from the
                            // stored state.
                            if (newProfileName != DndMode.DEFAULT && newProfileName != DndMode.DND) {
                                views.ringAccountRow.isSelected = (newProfileName == DndMode.RING_ACCOUNT)
                                views.ringTogetherRow.isSelected = (newProfileName == DndMode.RING_TOGETHER)
                                views.ringOrderRow.isSelected = (newProfileName == DndMode.RING_ORDER)
                                views.ringForwardRow.isSelected = (newProfileName == DndMode.RING_FORWARD)
                            } else {
                                views.defaultRow.isSelected = (newProfileName == DndMode.DEFAULT)
                                views.dndRow.isSelected = (newProfileName == DndMode.DND)
                                views.dndInfo.visibility = if (newProfileName == DndMode.DND) View.VISIBLE else View.GONE
                            }

                            // Request to change the selected profile
                            val callback = CallManagerChangeCallback(
                                    this@BcmSettingsFragment, newProfileName, null, null)
                            // This request carries only the new profile; the number and the
                            // remaining argument stay null.
                            engine.value.kickWithCallback(
                                    newProfileName, null, null, callback)
                        }
                    }

                    "com.cysadex.cp.DTAC_16383.FORWARDING_NUMBER_REJECTED" -> {
                        toastDisplayerLazy.value.show(
                                R.string.call_manager_forwarding_number_rejected)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * One logger shared by every instance, also used from inside the receiver.
         */
        val logger: Logger = Logger(BcmSettingsFragment::class.java)
    }
}
