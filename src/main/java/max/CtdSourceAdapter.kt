package max

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/** The click-to-dial source picker's rows: each source's label over its number. */
class CtdSourceAdapter(context: Context, sources: List<LabelPair>) :
    ArrayAdapter<LabelPair>(context, android.R.layout.simple_list_item_2, android.R.id.text1, sources) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        val source = getItem(position)!!
        view.findViewById<TextView>(android.R.id.text1)!!.text = source.key
        view.findViewById<TextView>(android.R.id.text2)!!.text = source.value
        return view
    }
}
