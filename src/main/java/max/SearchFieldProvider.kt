package max

import com.google.android.material.textfield.TextInputEditText

/** A screen whose toolbar holds a search field that its fragments filter by. */
interface SearchFieldProvider {
    fun getSearchField(): TextInputEditText
}
