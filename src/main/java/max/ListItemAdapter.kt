package max

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** Shows list dialog items as text rows with their icon at the start; [disableAll] greys them out. */
class ListItemAdapter<T : DialogListItem>(context: Context, items: List<T>, private val disableAll: Boolean) :
    ArrayAdapter<T>(context, android.R.layout.simple_list_item_1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val item = getItem(position)
        (view as? TextView)?.setCompoundDrawablesRelativeWithIntrinsicBounds(item?.iconRes ?: 0, 0, 0, 0)
        return view
    }

    override fun isEnabled(position: Int): Boolean = !disableAll
}
