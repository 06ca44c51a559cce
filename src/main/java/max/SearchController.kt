package max

import android.widget.EditText

/** A search field's owner: its clear button empties the input, then the owner is told. */
abstract class SearchController {
    @JvmField
    var searchInput: EditText? = null

    abstract fun onSearchCleared()
}
