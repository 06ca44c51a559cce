package max

import android.view.View
import com.cysadex.contacts.frontend.AbstractContactsListFragment

/**
 * The click handler a contacts list hands to the rows it shows, such as the favourites embedded
 * in it: a click on a row opens that contact as a click in the list itself would. [source] tells
 * which list built it (1: the contacts list's favourites).
 */
class ContactCallbacks(private val fragment: AbstractContactsListFragment, private val source: Int) :
    (View, DisplayableContact?) -> Unit {

    override fun invoke(view: View, contact: DisplayableContact?) = fragment.onContactClicked(view, contact)
}
