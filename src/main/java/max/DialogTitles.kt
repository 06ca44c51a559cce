package max

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * Sets [title] as a title view that wraps onto more lines instead of being cut off.
 */
fun AlertDialog.Builder.setTitle(context: Context, title: CharSequence): AlertDialog.Builder {
    val padding = (24 * context.resources.displayMetrics.density).toInt()
    val titleView = TextView(context).apply {
        text = title
        setTextAppearance(android.R.style.TextAppearance_Material_DialogWindowTitle)
        setPadding(padding, padding, padding, 0)
    }
    return setCustomTitle(titleView)
}
