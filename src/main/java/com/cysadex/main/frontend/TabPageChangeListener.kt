/*
 * Reacts to pager page changes for the main tabs. It tracks the new tab's analytics screen when
 * that tab differs from the stored one or the activity reports no screen, then always updates the
 * floating action button.
 */
package com.cysadex.main.frontend

import java.util.ArrayList

import max.MainUiLauncher
import max.MainScreenItem
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import max.TabPagerAdapter

class TabPageChangeListener(
    val items: ArrayList<MainScreenItem>,
    val activity: MainActivity,
    val adapter: TabPagerAdapter
) : SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        val nextTab = items[position].tab
        val activeTab = MainUiLauncher.getCurrentTab()

        if (activeTab != nextTab || activity.getCurrentScreen() == null) {
            activity.trackTabScreen(nextTab, adapter)
        }

        // Update the FAB for the newly selected tab
        activity.updateFab()
    }
}
