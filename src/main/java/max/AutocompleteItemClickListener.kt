package max

import android.view.View
import android.widget.AdapterView
import com.cysadex.im.frontend.BaseSelectContactsBarFragment
import com.cysadex.im.frontend.ContactSuggestionAdapter

/**
 * A suggestion picked from the recipient box's dropdown is handed to the bar as a selected
 * recipient.
 */
class AutocompleteItemClickListener(
    private val adapter: ContactSuggestionAdapter,
    private val fragment: BaseSelectContactsBarFragment
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.onRecipientSelected(adapter.itemAt(position))
    }
}
