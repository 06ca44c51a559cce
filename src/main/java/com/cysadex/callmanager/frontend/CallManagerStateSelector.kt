/*
 * Marks as selected each CallManagerStatusRowNotTinted child whose profileName equals the given
 * profile's name, and deselects the other rows of that type. Children of other types are skipped,
 * and only direct children are scanned.
 */
package com.cysadex.callmanager.frontend

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import max.CallMode
import max.Logger3

/**
 * Selector that lets you choose a preconfigured call profile from its
 * [CallManagerStatusRowNotTinted] rows.
 */
class CallManagerStateSelector(context: Context, attributes: AttributeSet) :
    LinearLayout(context, attributes) {
    fun setCorrectSelection(profile: CallMode) {
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            if (view is CallManagerStatusRowNotTinted) {
                view.setSelected(profile.name == view.profileName)
            }
        }
    }

    companion object {
        val log = Logger3(CallManagerStateSelector::class.java)
    }
}
