package com.cysadex.settings.mlhg.callgroups

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.cp.DTAC_16383.R
import com.cysadex.settings.mlhg.groupmembers.CallGroupMembersActivity
import max.BaseInjectActivity
import max.Logger2
import max.RecyclerViewHolder
import max.ScreenName
import max.ToastDisplay
import max.addBackCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class CallGroupsActivity : BaseInjectActivity() {
    /**
     * Built on first use in onCreate; NONE is enough because only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CallGroupsActivity.inflateBinding(layoutInflater) }
    private val statusRepository: ToastDisplay by inject()
    private val viewModel: CallGroupsViewModel by viewModel()
    /**
     * A row tap opens that group's members, and the toggle flips its logged-in status.
     */
    @JvmField
    val mlhgAdapter
      : CallGroupsAdapter = CallGroupsAdapter(::openMembers, ::toggleLoggedInStatus)
    override val screen: ScreenName = ScreenName.CALL_GROUP_LIST

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.descriptionView.adapter = mlhgAdapter
        binding.headerToolbar.setUpWithTitleRes(this, R.string.call_groups_toolbar_title)

        val viewModel = this.viewModel

        // These observers follow this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.state.observe(this, ::showCallGroups)
        viewModel.loadingEvent.observe(this, ::showLoading)
        viewModel.modelEvent.observe(this, ::showResult)

        addBackCallback(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including on return from the members screen.
        viewModel.refreshCallGroups()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Goes through the dispatcher so the registered back callback finishes the screen.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * The message reflects the state before the change: a logged-in group whose change succeeds
     * gets the "removed" text. A null result counts as failure.
     */
    private fun showResult(result: Pair<Boolean?, CallGroupsViewModel.MlhgUiModel>) {
        val (succeeded, change) = result
        val message = if (succeeded == true) {
            if (change.isLoggedIn) R.string.call_group_logged_in_status_success_removed
            else R.string.call_group_logged_in_status_success_added
        } else {
            if (change.isLoggedIn) R.string.call_group_logged_in_status_error_logged_out
            else R.string.call_group_logged_in_status_error_logged_in
        }
        this.statusRepository.show(message)
    }

    private fun openMembers(model: CallGroupsViewModel.MlhgUiModel) {
        startActivity(
            Intent(this, CallGroupMembersActivity::class.java)
                .putExtra("EXTRA_GROUP_MEMBERS_TITLE", model.name)
        )
    }

    private fun toggleLoggedInStatus(model: CallGroupsViewModel.MlhgUiModel) {
        viewModel.changeLoggedInStatus(model)
    }

    private fun showLoading(isLoading: Boolean) {
        // Blocks list input while a load is in progress.
        binding.descriptionView.isEnabled = !isLoading
    }

    private fun showCallGroups(groups: List<CallGroupsViewModel.MlhgUiModel>) {
        mlhgAdapter.submitList(groups)
    }

    companion object {
        private val log = Logger2(CallGroupsActivity::class.java)

        /**
         * Every listed view must exist even where it is not kept, and the root must be a
         * LinearLayout or the cast throws.
         */
        private fun inflateBinding(layoutInflater: LayoutInflater): RecyclerViewHolder {
            val root = layoutInflater.inflate(R.layout.call_groups_activity, null, false)
            // Fails naming the first required view that is missing from the layout
            fun missing(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            ViewBindings.findChildViewById<TextView>(root, R.id.callGroupsDescription) ?: missing(R.id.callGroupsDescription)
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.callGroupsHeader) ?: missing(R.id.callGroupsHeader)
            ViewBindings.findChildViewById<TextView>(root, R.id.callGroupsInstructions) ?: missing(R.id.callGroupsInstructions)
            val headerToolbar = ViewBindings.findChildViewById<MaxToolbar>(root, R.id.callGroupsToolbar)
                ?: missing(R.id.callGroupsToolbar)
            val descriptionView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.listOfMlhgs)
                ?: missing(R.id.listOfMlhgs)
            return RecyclerViewHolder(root as LinearLayout, descriptionView, headerToolbar)
        }
    }
}
