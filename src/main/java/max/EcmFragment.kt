/*
 * Drives the call manager (ECM) settings screen: it shows the stored profile mode, the
 * forward-on-no-answer checkbox and the forwarding number from CallSettingsStore. Each control is
 * enabled or disabled according to the mode. While the fragment is resumed, a broadcast receiver
 * handles two actions. One reloads the cached last good settings after an outside change. The
 * other writes the user's edits from intent extras into storage and checks that a forwarding
 * number exists when the mode needs one. It then either kicks a server sync and logs analytics,
 * asks for a number, or reverts. lastGoodData is captured in onCreate and after each accepted
 * change.
 */
package max

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.frontend.CheckboxSettingsView
import org.koin.core.component.get
import org.koin.core.component.inject
import java.util.Collections
// The ECM settings are the call manager's stored settings; its profile names are those of CallMode.
import max.CallMode
import com.cysadex.engine.KickActions

class EcmFragment : ForwardingNumberFragment() {
    /**
     * Binds lazily through EcmBindFunction. It is only valid while the fragment's view exists, so
     * refreshView must not run before onViewCreated or after the view is gone.
     */
    private val binding: EcmBinding by FragmentViewBindingDelegate(this, EcmBindFunction::invoke)

    private val viewModel: CallSettingsStore by inject()

    private val callManagerHelper: CallManagerHelper by inject()

    private val toaster: ToastDisplay by inject()

    /**
     * Read on each use from the superclass's eventBus. Only its tracker is used, to log the ECM
     * analytics events.
     */
    private val analytics get() = eventBus

    /**
     * Set in onCreate, which runs before onResume registers the receiver, so the receiver and
     * revertToLastGoodData always find it initialised.
     */
    private lateinit var lastGoodData: CallForwardingProfile

    /**
     * Non-null from startCallListener in onResume until a successful unregister in onPause.
     */
    private var callManagerReceiver: ReceiverBase? = null

    private val settingsTag = "ECM"

    private val settingsFlag = 128L

    private val ecmScreenName = ScreenName.SETTINGS_ECM

    override val forwardingNumberLabel: String get() {
        return settingsTag
    }

    override val subscriberId: Long get() {
        return settingsFlag
    }

    /**
     * Loads the settings on each access, so it reflects any write made by the receiver.
     */
    override val forwardingNumber: String? get() {
        return viewModel.loadSettings().globalForwardNumber
    }

    override val screenName: ScreenName get() {
        return ecmScreenName
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The returned root is inflated here. forwardingNumberView is assigned from it, so
        // refreshView depends on onCreateView having run.
        val b = EcmBinding.bind(inflater.inflate(R.layout.ecm, container, false))
        forwardingNumberView = b.additionalOptionsHeader
        forwardingNumberView.setOnClickListener(ForwardingNumberClickListener(this, 0))
        return b.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cache the last good data so we can revert back to it if the user cancels
        lastGoodData = viewModel.loadSettings()
    }

    override fun onPause() {
        // If unregister throws, the field keeps the old receiver. The next onResume replaces it
        // with a freshly registered one.
        callManagerReceiver?.let {
            try {
                it.unregister()
                callManagerReceiver = null
            } catch (e: IllegalArgumentException) {
                // The receiver might not be registered
                LOG.e("Couldn't unregister receiver as not registered " + e)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // A new receiver is registered on every resume. This pairs with the unregister in onPause
        // so that only one is active at a time.
        startCallListener()

        // Always refresh the view to account for changes in the background.
        synchronized(viewModel) {
            CallSettingsStore.LOG.d("Reading settings")
        }
        // The view is rebuilt from stored settings, because broadcasts sent while paused were not
        // received.
        refreshView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MaxToolbar.setUp(binding.toolbar, activity as BaseActivity?, R.string.call_manager_toolbar_title, 12)

        val checkbox: CheckboxSettingsView = binding.callManagerIntro
        checkbox.checkbox.setOnCheckedChangeListener(ForwardOnNoAnswerCheckedListener(this, 0))

        // The checkbox starts from the stored forward-on-no-answer value. Later changes go through
        // ForwardOnNoAnswerCheckedListener.
        checkbox.isChecked = viewModel.loadSettings().forwardOnNoAnswer
    }

    fun refreshView() {
        val selectedProfile = viewModel.loadSettings()
        binding.callManagerStateSelector.setCorrectSelection(selectedProfile.profileMode)

        val callManagerFormSelected = CallMode.DEFAULT == selectedProfile.profileMode

        // && binds tighter than ||, so the number row is enabled for DEFAULT with
        // forward-on-no-answer set, or for FORWARD. DEFAULT with the flag false, or any other
        // mode, leaves it disabled.
        forwardingNumberView.isEnabled = callManagerFormSelected &&
                selectedProfile.forwardOnNoAnswer || CallMode.FORWARD == selectedProfile.profileMode
        displayForwardingNumber(selectedProfile.globalForwardNumber)

        // Change text color depending on whether we're enabled
        val b = binding
        // The intro checkbox and the row title style depend only on DEFAULT being selected,
        // whatever the forwarding flag is.
        b.callManagerIntro.isEnabled = callManagerFormSelected
        EcmRowBinding.bind(b.root).title.setTextAppearance(if (callManagerFormSelected)
            R.style.CP_RowText_Large
        else
            R.style.CP_RowText_Large_Disabled)
    }

    /**
     * A fresh receiver is created on each call. Its registration is undone in onPause.
     */
    private fun startCallListener() {
        val receiver = CallManagerReceiver()
        receiver.register()
        callManagerReceiver = receiver
    }

    // Helper to register broadcast
    inner class CallManagerReceiver : ReceiverBase() {
        public override fun createIntentFilter(): IntentFilter {
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED")
            intentFilter.addAction("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER")
            return intentFilter
        }

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // An outside change to the stored settings becomes the new revert point before the
            // view is redrawn.
            if ("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED" == action) {
                LOG.d("Notified that local data has changed, reloading from settings")
                // Update the cached data
                // Cache the last good data so we can revert back to it if the user cancels
                lastGoodData = viewModel.loadSettings()
                // Ensure that radio buttons update
                refreshView()
            } else if ("com.cysadex.cp.DTAC_16383.USER_CHANGED_CALL_MANAGER" == action) {
                LOG.d("Attempting to set msw3devicedata")
                val settings = viewModel
                val store = settings.store
                val extras = intent.extras
                // Each extra is written only when present, so keys the intent omits keep their
                // stored values.
                if (intent.hasExtra("CallManagerProfileName")) {
                    store.putString("key.profile", extras!!.getString("CallManagerProfileName"))
                }
                if (intent.hasExtra("CallManagerForwardingNumber")) {
                    val number = extras!!.getString("CallManagerForwardingNumber")
                    val settingsLog = CallSettingsStore.LOG
                    io.sentry.util.o.j(LogRedactor.INSTANCE, number, settingsLog)
                    // The number is passed through PhoneFormatter before storing, and only
                    // redacted forms reach the log.
                    val reformatted = settings.get<PhoneFormatter>().format(number)
                    io.sentry.android.core.u0.k("Forwarding number reformatted to ",
                            LogRedactor.redact(reformatted), settingsLog, 4)
                    store.putString("key.forward", reformatted)
                }
                if (intent.hasExtra("EcmForwardNoAnswer")) {
                    store.putBoolean("key.forwardOnNoAnswer", extras!!.getBoolean("EcmForwardNoAnswer"))
                }
                // Redrawing before the network check shows the new values at once. They may still
                // be reverted below if the service is unavailable.
                refreshView()
                // If the EAS service check fails, control goes to the else branch, which restores
                // lastGoodData.
                if (NetworkChecker.Service.EAS.checkAvailable(R.string.error_toast_preamble_update)) {
                    val profile = viewModel.loadSettings()
                    val defaultMode = CallMode.DEFAULT == profile.profileMode
                    val forwardMode = CallMode.FORWARD == profile.profileMode
                    // This uses the same rule as refreshView: a forwarding number is required for
                    // DEFAULT with forward-on-no-answer, or for FORWARD.
                    if (defaultMode && profile.forwardOnNoAnswer || forwardMode) {
                        val forwardNumber = profile.globalForwardNumber
                        // A null or empty number counts as missing. Each of the three cases below
                        // returns before the server kick.
                        if (forwardNumber == null || forwardNumber.length == 0) {
                            LOG.log(4, "Forwarding number required but not given")
                            // The extra is present and true, meaning the user just entered an
                            // unusable number. The user is warned and asked again, and the stored
                            // values stay in place.
                            if (intent.hasExtra("UserChangedForward")
                                    && intent.getBooleanExtra("UserChangedForward", true)) {
                                LOG.log(4, "User has changed forward number to bad value")
                                toaster.show(R.string.ecm_must_have_forward)
                                showContactNumberChooser()
                                forwardingNumberLoaded = true
                                return
                            }
                            // The extra is present and false, meaning the user cancelled without a
                            // valid number, so the stored settings return to lastGoodData.
                            if (intent.hasExtra("UserChangedForward")
                                    && !intent.getBooleanExtra("UserChangedForward", false)) {
                                LOG.log(4, "User pressed cancel with no valid forward number")
                                revertToLastGoodData()
                                forwardingNumberLoaded = false
                                return
                            }
                            // No UserChangedForward extra at all, for example after a profile
                            // change, so the number chooser is opened.
                            LOG.log(4, "Show dialog - invalid configuration")
                            forwardingNumberLoaded = true
                            showContactNumberChooser()
                            return
                        }
                    }
                    LOG.log(4, "Send valid ECM data to server")
                    synchronized(viewModel) {
                        CallSettingsStore.LOG.d("Reading settings")
                    }
                    // Only settings that passed validation reach this point. The sync is kicked
                    // before the new values become the revert point.
                    get<KickActions>().kick()
                    // We now consider that we've got a good forwarding number
                    forwardingNumberLoaded = false
                    // Later failures or cancels now revert to these just-accepted settings.
                    lastGoodData = viewModel.loadSettings()

                    // Now record any analytics events
                    val resultExtras = intent.extras
                    if (resultExtras != null) {
                        // The forwarding number event is logged only when the extra is true. The
                        // default of false covers a missing key.
                        if (resultExtras.getBoolean("UserChangedForward", false)) {
                            analytics.tracker.logEvent("User - ECM - Set forwarding number", null)
                        }

                        // Both true and false are logged, as long as the key is present.
                        if (resultExtras.containsKey("EcmForwardNoAnswer")) {
                            val forward = resultExtras.getBoolean("EcmForwardNoAnswer", false)
                            analytics.tracker.logEvent("User - ECM - Set forward on no answer",
                                    Collections.singletonMap("Forward", forward.analyticsValue))
                        }

                        val profileName = resultExtras.getString("CallManagerProfileName")
                        if (profileName != null) {
                            // valueOf throws IllegalArgumentException if the name is not an
                            // CallMode constant.
                            val ecmProfile = CallMode.valueOf(profileName)
                            val tracker = analytics.tracker
                            // Maps the profile's ordinal to the logged status: ordinal 0 gives 1,
                            // 1 gives 2, 2 gives 3. Any later constant throws
                            // NoWhenBranchMatchedException.
                            val status = when (ecmProfile.ordinal) {
                                0 -> 1
                                1 -> 2
                                2 -> 3
                                else -> throw NoWhenBranchMatchedException()
                            }
                            tracker.logEvent("User - ECM - Set status",
                                    Collections.singletonMap("Status", io.sentry.util.o.b(status)))
                            return
                        }
                    }
                } else {
                    LOG.log(4, "Unable to send ECM data to server - reverting")
                    revertToLastGoodData()
                }
            }
        }
    }

    /**
     * saveIfChanged writes lastGoodData back to storage. The view and the call presence are then
     * refreshed to match. Presence is skipped when there is no IM processor or call presence.
     */
    fun revertToLastGoodData() {
        LOG.log(4, "Reverting to last good data")
        // Simply store the last good data we had to revert
        viewModel.saveIfChanged(lastGoodData)
        refreshView()
        // Update presence back to the previous setting
        val im = settings.imProcessor
        im?.callPresence?.updatePresence()
    }

    companion object {
        val LOG = Logger(EcmFragment::class.java)
    }
}

// The stored settings' preferences, as the screen names them.
private val CallSettingsStore.store get() = storage
