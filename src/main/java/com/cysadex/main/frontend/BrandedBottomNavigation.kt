package com.cysadex.main.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.cysadex.cp.DTAC_16383.R
import max.BottomNavLayoutListener
import max.CollectionUtils
import max.MainScreenItem
import max.ViewUtils

/**
 * Our subclass of the library class for the bottom navigation bar.
 */
class BrandedBottomNavigation(context: Context, attributes: AttributeSet) : AHBottomNavigation(context, attributes) {

    /**
     * Gives the views of the given items the button role description, finding them by their title text.
     * If the bar isn't laid out yet, this is done on the next layout.
     */
    fun setAccessibilityRolesToNavigationItems(generatedItems: List<MainScreenItem>) {
        // Item views and their titles can only be searched once layout is done and no new layout
        // is pending. Otherwise the work waits for the next layout pass.
        if (isLaidOut && !isLayoutRequested()) {
            for (item in generatedItems) {
                val viewList: ArrayList<View> = arrayListOf()
                // FIND_VIEWS_WITH_TEXT matches any view whose text contains the title, ignoring
                // case, so views with longer text can also match.
                findViewsWithText(viewList, context.getString(item.titleResId), FIND_VIEWS_WITH_TEXT)

                // Only the first view showing the item's title gets the role.
                viewList.firstOrNull()?.let { viewWithText: View ->
                    ViewUtils.setRoleDescription(viewWithText, R.string.accessibility_role_button)
                }
            }
        } else {
            // Each call adds its own listener, and each listener runs once.
            addOnLayoutChangeListener(AccessibilityRoleAssigner(generatedItems, this))
        }
    }

    private class AccessibilityRoleAssigner(
        private val generatedItems: List<MainScreenItem>,
        private val navigation: BrandedBottomNavigation
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removed first so that later layout passes don't assign the roles again.
            view.removeOnLayoutChangeListener(this)
            for (item in generatedItems) {
                val viewList: ArrayList<View> = arrayListOf()
                view.findViewsWithText(viewList, navigation.context.getString(item.titleResId), View.FIND_VIEWS_WITH_TEXT)

                // Only the first view showing the item's title gets the role.
                viewList.firstOrNull()?.let { viewWithText: View ->
                    ViewUtils.setRoleDescription(viewWithText, R.string.accessibility_role_button)
                }
            }
        }
    }

    init {
        // Titles stay visible on every item, not just the selected one.
        setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        setNotificationBackgroundColor(context.getColor(R.color.TAB_NOTIFY_COLOR))

        context.resources.apply {
            setDefaultBackgroundColor(context.getColor(R.color.BRAND_TAB_BAR_BACKGROUND_COLOR))
            setAccentColor(context.getColor(R.color.BRAND_TAB_BAR_ACTIVE_ITEM_COLOR))
            setInactiveColor(context.getColor(R.color.BRAND_TAB_BAR_INACTIVE_ITEM_COLOR))
            // The layout listener is added only when the brand locks the item text colour.
            if (getBoolean(R.bool.BRAND_LOCK_TAB_BAR_ITEM_TEXT_COLOR)) {
                addOnLayoutChangeListener(BottomNavLayoutListener(this@BrandedBottomNavigation))
            }
        }
    }

    companion object {
        @JvmField
        val defaultTabIndex: Int = 0
    }
}
