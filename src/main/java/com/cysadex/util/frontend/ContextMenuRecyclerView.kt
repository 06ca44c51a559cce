/*
 * Lets a long-press context menu know the adapter position and item id of the pressed row.
 * showContextMenuForChild stores both in a field before handing off to the superclass.
 * getContextMenuInfo then returns that field, so menu-building code reads the row that was just
 * pressed.
 */
package com.cysadex.util.frontend

import android.content.Context
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ContextMenuRecyclerView(
    context: Context,
    attrs: AttributeSet
) : RecyclerView(context, attrs) {
    /**
     * The field keeps its value after the menu closes and is only replaced by the next long press
     * at a valid position.
     */
    private var contextMenuInfo: RecyclerContextMenuInfo? = null

    override fun getContextMenuInfo(): ContextMenu.ContextMenuInfo? = contextMenuInfo

    override fun showContextMenuForChild(originalView: View): Boolean {
        // This is -1 when the view has no layout position as an item, in which case no menu is
        // shown and false is returned.
        val longPressPosition = getChildLayoutPosition(originalView)

        if (longPressPosition >= 0) {
            // This needs an attached adapter. The default getItemId returns NO_ID (-1) unless the
            // adapter overrides it.
            val longPressId = adapter!!.getItemId(longPressPosition)
            contextMenuInfo = RecyclerContextMenuInfo(longPressPosition, longPressId)
            return super.showContextMenuForChild(originalView)
        }

        return false
    }

    /**
     * Context Menu Information containing information of the ViewHolder which was long
     * pressed.
     */
    class RecyclerContextMenuInfo(
        val position: Int,
        val itemId: Long
    ) : ContextMenu.ContextMenuInfo {

        /**
         * Two infos are equal only when both position and item id match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is RecyclerContextMenuInfo) return false

            if (position != other.position) return false

            return itemId == other.itemId
        }

        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + itemId.hashCode()
            return result
        }

        override fun toString(): String {
            return "RecyclerContextMenuInfo(position=$position, id=$itemId)"
        }
    }
}
