package max

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cysadex.cp.DTAC_16383.R
import com.google.android.material.textfield.TextInputEditText

/**
 * The search bar of the contact pickers: an icon that opens search, the query field, the count of
 * results and a close button. The pickers show toolbarLayout while searching.
 */
class SearchToolbar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    @JvmField val toolbarLayout: View
    @JvmField val searchIcon: ImageView
    @JvmField val searchText: TextInputEditText
    @JvmField val resultCountText: TextView?
    @JvmField val closeButton: ImageView

    /** The add-call screen's names for the bar shown while searching and for its close button. */
    val searchBar: View get() = toolbarLayout
    val backButton: ImageView get() = closeButton

    init {
        LayoutInflater.from(context).inflate(R.layout.search_toolbar, this, true)
        toolbarLayout = requireViewById<View>(R.id.search_toolbar_layout)
        searchIcon = requireViewById<ImageView>(R.id.search_icon)
        searchText = requireViewById<TextInputEditText>(R.id.search_text)
        resultCountText = findViewById<TextView>(R.id.search_result_count)
        closeButton = requireViewById<ImageView>(R.id.search_close_button)
    }
}
