/*
 * Shows the current call manager's name, status and title from a view model, and lets the user
 * pick another one by tapping its button. Three broadcast receivers each ask the view model to
 * refresh. One fires on call manager changes, one on connectivity changes, and one on two
 * settings-related actions. The receivers are registered in onResume and unregistered in onPause,
 * so they act only while the fragment is in the foreground. onResume also refreshes once on its
 * own.
 */
package max

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager.CONNECTIVITY_ACTION
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cysadex.cp.DTAC_16383.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Settings screen for the call manager.
 */
class CallManagerSettingsFragment : BaseFragment() {

    /**
     * Koin creates the view model scoped to this fragment and passes the fragment itself as its
     * construction parameter.
     */
    private val viewModel: SettingsCallManagerViewModel by viewModel { parametersOf(this) }
    private val binding by viewBinding(CallManagerSettingsFragmentBinding::bind)
    /**
     * Each receiver is created once per fragment instance and reused across every pause and resume
     * cycle.
     */
    private val callManagerReceiver = CallManagerChangedReceiver()
    private val connectivityReceiver = ConnectivityReceiver()
    private val settingsReceiver = SettingsChangedReceiver()

    // ------------------------------------------
    // onCreateView and lifecycle methods

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates without attaching to the container, because the fragment manager adds the
        // returned root view itself.
        return CallManagerSettingsFragmentBinding.bind(
            inflater.inflate(R.layout.call_manager_settings_fragment, container, false)
        ).root
    }

    override fun onPause() {
        // Receivers are removed before super.onPause, the reverse of onResume, so no refresh is
        // requested while the fragment is out of the foreground.
        callManagerReceiver.unregister()
        connectivityReceiver.unregister(requireContext())
        settingsReceiver.unregister()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing before registering picks up any change broadcast while the fragment was
        // paused and its receivers were off.
        viewModel.refreshCallManager()
        callManagerReceiver.register()
        connectivityReceiver.register(requireContext())
        settingsReceiver.register()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The observers are bound to the view lifecycle, so they stop when the view is
            // destroyed, even if the fragment and view model live on.
            viewModel.callManagerName.observe(viewLifecycleOwner) { callManagerName.text = it }
            viewModel.callManagerStatus.observe(viewLifecycleOwner) { callManagerButton.setStatus(it) }
            viewModel.callManagerTitle.observe(viewLifecycleOwner) { callManagerButton.setTitle(it) }
        }

        logger.log(4, "setupClickListeners")
        binding.callManagerButton.setOnClickListener { viewModel.selectCallManager() }
    }

    // ------------------------------------------
    // Private classes

    private inner class ConnectivityReceiver : GlobalBroadcastReceiver(CONNECTIVITY_ACTION) {
        override fun onReceive(context: Context, intent: Intent) {
            logger.log(4, "Received broadcast for connectivity change")
            // The action check ignores any other broadcast this receiver might get, and isVisible
            // skips the refresh while the fragment is hidden.
            if (CONNECTIVITY_ACTION == intent.action && isVisible) {
                viewModel.refreshCallManager()
            }
        }
    }

    private inner class SettingsChangedReceiver : ReceiverBase() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Refreshes only while the fragment is resumed and still attached to an activity.
            if (isResumed && activity != null) {
                viewModel.refreshCallManager()
            }
        }

        override fun createIntentFilter(): IntentFilter {
            // One filter matches both actions, so either broadcast triggers the same refresh.
            val intentFilter = IntentFilter("com.cysadex.cp.DTAC_16383.SETTINGS_CHANGED")
            intentFilter.addAction("com.cysadex.cp.DTAC_16383.COS_CHANGED")
            return intentFilter
        }
    }

    private inner class CallManagerChangedReceiver :
        ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED") {
        /**
         * Refreshes without any check, because registration only while resumed already limits when
         * this can fire.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.refreshCallManager()
        }
    }

    companion object {
        /**
         * A single logger shared by all instances of the fragment.
         */
        private val logger = Logger(CallManagerSettingsFragment::class.java)
    }
}
