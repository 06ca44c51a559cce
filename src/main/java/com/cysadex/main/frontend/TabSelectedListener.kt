package com.cysadex.main.frontend

import android.view.View
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import max.AppPrefs
import max.MainBinding
import max.MainScreenItem
import max.TabPagerAdapter

/**
 * The bottom navigation's tab clicks: shows the tab's page (TabPageChangeListener then tracks the
 * screen and updates the FAB) and stores the tab as the current one, as openTab does.
 */
class TabSelectedListener(
    val binding: MainBinding,
    val activity: MainActivity,
    val items: ArrayList<MainScreenItem>,
    val adapter: TabPagerAdapter
) : AHBottomNavigation.OnTabSelectedListener {

    override fun onTabSelected(position: Int, wasSelected: Boolean) {
        if (wasSelected || position !in items.indices) return
        AppPrefs.putString2("current_tab", items[position].tab.name)
        // The search icon belongs to the first item only.
        binding.contactsSearchButton.visibility = if (position == 0) View.VISIBLE else View.GONE
        binding.pager.setCurrentItem(position, false)
    }
}
