package com.cysadex.common.frontend

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import com.cysadex.cp.DTAC_16383.R

/**
 * The app's toolbar. A screen sets it up as its action bar with a title; the navigation button
 * (a back arrow) goes back through the activity's back-press dispatcher.
 */
class MaxToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.toolbarStyle,
) : Toolbar(context, attrs, defStyleAttr) {

    enum class NavigationIcon { BACK }

    /** Shows the back arrow as the navigation button. */
    fun showNavigationIcon() {
        navigationIcon = AppCompatResources.getDrawable(context, R.drawable.abc_ic_ab_back_material)
    }

    fun setUp(activity: AppCompatActivity, @StringRes titleRes: Int) {
        setUp(activity, activity.getString(titleRes), NavigationIcon.BACK, false)
    }

    fun enableBackNavigation() = showNavigationIcon()

    /** Sets up the toolbar of a screen whose menu offers a search that can take its place. */
    fun useForSearch(activity: AppCompatActivity, @StringRes titleRes: Int) = setUp(activity, titleRes)

    fun setUpWithTitleRes(activity: AppCompatActivity, @StringRes titleRes: Int) = setUp(activity, titleRes)

    /**
     * Makes this the activity's action bar with [title] and the given navigation button; the logo
     * stays only when [showLogo] is set.
     */
    fun setUp(activity: AppCompatActivity, title: CharSequence, icon: NavigationIcon, showLogo: Boolean) {
        activity.setSupportActionBar(this)
        activity.supportActionBar?.setDisplayShowTitleEnabled(true)
        // Through the action bar: a title set on the toolbar alone gives way to the window title.
        activity.supportActionBar?.title = title
        if (!showLogo) logo = null
        when (icon) {
            NavigationIcon.BACK -> showNavigationIcon()
        }
        // Set after setSupportActionBar, which installs its own navigation listener.
        setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Makes this the activity's action bar titled [titleRes]; the back button shows (and goes
     * back) unless [backButton] hides it.
     */
    fun setUpToolbar(
        activity: AppCompatActivity,
        @StringRes titleRes: Int,
        backButton: ToolbarBackButtonType = ToolbarBackButtonType.SHOW_BACK_BUTTON,
    ) {
        if (backButton == ToolbarBackButtonType.SHOW_BACK_BUTTON) {
            setUp(activity, titleRes)
        } else {
            setUp(this, activity, titleRes, ActionBar.DISPLAY_SHOW_TITLE)
        }
    }

    companion object {
        /** Default action bar display options: the up (back) button and the title. */
        const val navigationFlags = ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE

        /**
         * Makes [toolbar] the action bar of [activity] (nothing when it is null) with the title
         * [titleRes] and the action bar display options [displayOptions]; the up button goes back.
         */
        @JvmStatic
        @JvmOverloads
        fun setUp(toolbar: MaxToolbar, activity: AppCompatActivity?, @StringRes titleRes: Int, displayOptions: Int = navigationFlags) {
            activity ?: return
            setUp(toolbar, activity, activity.getString(titleRes), displayOptions)
        }

        @JvmStatic
        fun setUpWithTitle(toolbar: MaxToolbar, activity: AppCompatActivity, title: CharSequence) {
            setUp(toolbar, activity, title, navigationFlags)
        }

        /** The same with the title given as a string resource. */
        @JvmStatic
        fun setUpWithTitle(toolbar: MaxToolbar, activity: AppCompatActivity, @StringRes titleRes: Int) =
            setUp(toolbar, activity, titleRes)

        private fun setUp(toolbar: MaxToolbar, activity: AppCompatActivity, title: CharSequence, displayOptions: Int) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let {
                it.displayOptions = displayOptions
                it.title = title
            }
            toolbar.setNavigationOnClickListener { activity.onBackPressedDispatcher.onBackPressed() }
        }
    }
}
