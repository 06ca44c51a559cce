/*
 * Shows a fixed explanation of the callback calling mode, opened from the description on the
 * advanced calling options screen. The lazy binding checks the layout's views, and onCreate sets
 * up the toolbar with a back button and fills the text with the brand name.
 */
package com.cysadex.settings.frontend

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.cysadex.common.frontend.MaxToolbar
import com.cysadex.common.frontend.ToolbarBackButtonType
import com.cysadex.cp.DTAC_16383.R
import max.BaseInjectActivity
import max.LearnMoreView
import max.ScreenName

class LearnMoreCallbackActivity : BaseInjectActivity() {
    /**
     * Inflated on first access in onCreate. id tracks the last lookup, so the exception names the
     * first missing view; the shadow view must exist even though it is not kept.
     */
    private val binding: LearnMoreView by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.learn_more_callback_activity, null, false)
        var id = R.id.learnMoreCallbackContent
        val content = ViewBindings.findChildViewById<TextView>(view, id)
        if (content != null) {
            id = R.id.learnMoreCallbackToolbar
            val toolbar = ViewBindings.findChildViewById<MaxToolbar>(view, id)
            if (toolbar != null) {
                id = R.id.shadow
                if (ViewBindings.findChildViewById<View>(view, id) != null) {
                    return@lazy LearnMoreView(view as RelativeLayout, content, toolbar)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
    override val screen = ScreenName.EDUCATION_LEARN_MORE_CALLBACK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.apply {
            setUpToolbar(
                this@LearnMoreCallbackActivity,
                R.string.learn_more_callback_activity_title,
                ToolbarBackButtonType.SHOW_BACK_BUTTON
            )
        }

        // The brand name is passed as the format argument of the content string.
        binding.content.text = getString(R.string.learn_more_callback_content, getString(R.string.BRAND_NAME))
    }
}
