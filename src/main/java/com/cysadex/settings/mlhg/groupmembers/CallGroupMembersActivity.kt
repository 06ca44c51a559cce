/*
 * Shows the members of one call group, named by the group-name extra that the call groups screen
 * writes. When the name is present, the screen sets up the header and asks the view model to load
 * members for that group. It then collects that group's member stream into the adapter for as long
 * as the activity lives. Without a name, the screen takes the back path right away.
 */
package com.cysadex.settings.mlhg.groupmembers

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.contacts.frontend.HeadingTextView
import com.cysadex.cp.DTAC_16383.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import max.BaseInjectActivity
import max.Logger2
import max.MlhgMembersBinding
import max.ScreenName
import max.addBackCallback
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallGroupMembersActivity : BaseInjectActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CallGroupMembersActivity.inflateBinding(layoutInflater) }
    private val viewModel: MlhgMembersViewModel by viewModel()
    private val membersAdapter = MlhgMembersAdapter(MlhgMembersAdapter.MembersDiffCallback())
    override val screen: ScreenName = ScreenName.CALL_GROUP_MEMBERS

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        // Uses the same key that `CallGroupsActivity.openMembers` writes.
        val groupName = intent.getStringExtra("EXTRA_GROUP_MEMBERS_TITLE")

        if (groupName != null) {
            binding.mlhgMembersHeader.setUp(this, groupName, MaxToolbar.NavigationIcon.BACK, false)

            // The load starts before collection begins. The flow below supplies the lists the
            // adapter shows.
            viewModel.loadMembers(groupName)

            binding.listOfMlhgMembers.adapter = membersAdapter

            lifecycleScope.launch {
                // Collection runs in `lifecycleScope`, so it is cancelled when the activity is
                // destroyed. `collectLatest` drops the handling of an older list as soon as a
                // newer one arrives.
                viewModel.mlhgMembersFlow(groupName).collectLatest { members ->
                    membersAdapter.submitList(members)
                }
            }
        } else {
            // This runs before the `finish()` callback below is registered, so it uses only the
            // handlers that exist at this point.
            onBackPressedDispatcher.onBackPressed()
        }

        addBackCallback(this) {
            finish()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    companion object {
        private val log = Logger2(CallGroupMembersActivity::class.java)

        private fun inflateBinding(layoutInflater: LayoutInflater): MlhgMembersBinding {
            val root = layoutInflater.inflate(R.layout.call_group_members_activity, null, false)
            // Fails naming the first required view that is missing from the layout
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            val members = ViewBindings.findChildViewById<RecyclerView>(root, R.id.listOfMlhgMembers)
                ?: missing(R.id.listOfMlhgMembers)
            // Checked only for presence, not kept.
            ViewBindings.findChildViewById<HeadingTextView>(root, R.id.mlhgMembersHeader) ?: missing(R.id.mlhgMembersHeader)
            val headerToolbar = ViewBindings.findChildViewById<MaxToolbar>(root, R.id.mlhgMembersToolbar)
                ?: missing(R.id.mlhgMembersToolbar)
            // The cast throws if the layout root is not a `LinearLayout`.
            return MlhgMembersBinding(root as LinearLayout, members, headerToolbar)
        }
    }
}
