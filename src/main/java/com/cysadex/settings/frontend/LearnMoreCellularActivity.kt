/*
 * Explains the cellular calling option and shows an extra callback-only section when the calling
 * mode's capabilities call for it. The lazy binding checks the layout's views. onCreate sets up
 * the toolbar and the brand-named outgoing text, then observes the view model's calling-mode live
 * data to toggle that section while the activity is started.
 */
package com.cysadex.settings.frontend

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.common.frontend.ToolbarBackButtonType
import com.cysadex.cp.DTAC_16383.R
import max.BaseInjectActivity
import max.CallbackNumbersViewModel
import max.LearnMoreCellularView
import max.ScreenName
import org.koin.androidx.viewmodel.ext.android.viewModel

class LearnMoreCellularActivity : BaseInjectActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }
    /**
     * Built on first access in onCreate. A null from any lookup stops the chain, id names the
     * missing view in the exception, and the shadow view is required but not kept.
     */
    val binding: LearnMoreCellularView by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.learn_more_cellular_activity, null, false)
        var id = R.id.learnMoreCellularCallbackOnly
        val callbackOnly = ViewBindings.findChildViewById<LinearLayout>(view, id)
        if (callbackOnly != null) {
            id = R.id.learnMoreCellularOutgoingText
            val outgoingText = ViewBindings.findChildViewById<TextView>(view, id)
            if (outgoingText != null) {
                id = R.id.learnMoreCellularToolbar
                val toolbar = ViewBindings.findChildViewById<MaxToolbar>(view, id)
                if (toolbar != null) {
                    id = R.id.shadow
                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                        return@lazy LearnMoreCellularView(view as RelativeLayout, callbackOnly, outgoingText, toolbar)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    private val viewModel by viewModel<CallbackNumbersViewModel>()
    override val screen = ScreenName.EDUCATION_LEARN_MORE_CELLULAR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.apply {
            setUpToolbar(
                this@LearnMoreCellularActivity,
                R.string.learn_more_cellular_activity_title,
                ToolbarBackButtonType.SHOW_BACK_BUTTON
            )
        }

        binding.outgoingText.text =
            getString(R.string.learn_more_cellular_outgoing_content, getString(R.string.BRAND_NAME))

        // A null value leaves the section as it is. Null capabilities or a false flag hide it, so
        // it shows only when callbackOnly is true.
        viewModel.callingModeLiveData.observe(this) { options ->
            options?.let {
                binding.callbackOnly.isVisible = it.capabilities?.callbackOnly ?: false
            }
        }
    }
}
