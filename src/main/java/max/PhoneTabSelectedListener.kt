package max

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/** Shows the selected phone tab's title (in its custom view) in bold and the others in normal text. */
class PhoneTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) = setTitleStyle(tab, Typeface.BOLD)

    override fun onTabUnselected(tab: TabLayout.Tab) = setTitleStyle(tab, Typeface.NORMAL)

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    private fun setTitleStyle(tab: TabLayout.Tab, style: Int) {
        tab.customView?.findViewById<TextView>(android.R.id.text1)?.setTypeface(null, style)
    }
}
