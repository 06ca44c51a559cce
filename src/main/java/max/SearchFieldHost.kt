package max

import com.google.android.material.textfield.TextInputEditText

/** A screen with a search field that its fragments filter by. */
interface SearchFieldHost {
    fun getSearchField(): TextInputEditText
}
