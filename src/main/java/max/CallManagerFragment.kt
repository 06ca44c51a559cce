/*
 * Shows the call-forwarding profiles as a radio-option list with the active one checked, using the
 * toolbar, list and call state that each subclass supplies. onViewCreated sets up the toolbar and
 * adapter. onResume registers a local broadcast receiver and refreshes the list, and onPause
 * unregisters it. A broadcast sent by notifyCallManagerChanged reaches any registered receiver and
 * runs updateItems again, which sorts the profiles, rebuilds the row models and redraws the list.
 * Because adapter is lateinit, updateItems must not run before onViewCreated.
 */
package max

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cysadex.engine.KickActions
import org.koin.core.component.inject
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.databinding.IcmFragmentBinding

abstract class CallManagerFragment : ForwardingNumberFragment() {

    companion object {
        private val log = Logger3(CallManagerFragment::class.java)
    }

    private val binding by viewBinding(IcmFragmentBinding::bind)

    private lateinit var adapter: RadioOptionAdapter

    /** Toasts (the offline error when a profile can't be changed). */
    val toastDisplay: ToastDisplay by inject()

    private val kicker: KickActions by inject()

    /**
     * The action string must match the one sent in notifyCallManagerChanged; this receiver gets it
     * only between onResume and onPause.
     */
    private val callManagerReceiver = object : ActionBroadcastReceiver("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED") {
        override fun onReceive(context: Context, intent: Intent) = updateItems()
    }

    data class UiModel(val profile: ProfileEntry, val isChecked: Boolean) {

        val name = profile.displayName
    }

    abstract val toolbarState: IncomingCallManagerInfo

    abstract val listState: NumberType

    abstract val callState: CallForwardingProfile?

    fun updateItems() {
        // With no call state the method returns before touching the adapter or the empty-state
        // view.
        val callState = callState ?: return
        // Sorts the profile array in place
        val profiles = callState.profiles.apply {
            // Lowercase keys make the order case-insensitive, so "beta" comes after "Alpha".
            // Because the list itself is reordered, callState.profiles stays sorted afterwards.
            if (size > 1) {
                sortBy { it.displayName.lowercase() }
            }
        }

        // Map to UI model
        val items = profiles.map { profile ->
            val activeProfile = synchronized(callState) { callState.activeProfile }
            UiModel(profile, profile == activeProfile)
        }

        RadioOptionAdapter.LOG.log(4, "Update items")
        adapter.items = items
        // The whole list is redrawn because the items are replaced all at once.
        adapter.notifyDataSetChanged()
        binding.emptyState.isVisible = items.isEmpty()
    }

    /** A profile row was chosen: makes the profile with [profileId] the active one (DispatchLambda kind 6). */
    fun onInput(profileId: String) {
        // An unknown id or a missing call state makes the tap do nothing.
        val profile = callState?.profiles?.firstOrNull { it.profileId == profileId } ?: return
        DispatchLambda(this, 6).invoke(profile)
    }

    /** Asks the server for this screen's ICM (the subclass's kick flag) after a change. */
    fun kickIcm() = kicker.kickWithFlags(subscriberId)

    /** The ICM state changed ([reason] is logged): the call manager screens and status listeners re-read it. */
    fun notifyCallManagerChanged(reason: String) {
        log.log(4, "Call manager changed: $reason")
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.cysadex.cp.DTAC_16383.CALL_MANAGER_CHANGED"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return IcmFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onPause() {
        callManagerReceiver.unregister()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        callManagerReceiver.register()
        // The receiver was off while paused, so this refresh picks up any change broadcast in that
        // time.
        updateItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MaxToolbar.setUp(binding.toolbar, activity as BaseActivity?, toolbarState.toolbarTitle, 12)
        binding.title.text = getString(toolbarState.titleRes)
        // The adapter is created here, before onResume can call updateItems, which needs it.
        adapter = RadioOptionAdapter(DispatchLambda(this, 13))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }
}
