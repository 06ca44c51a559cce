package max

import com.google.android.material.textfield.TextInputEditText

/** A screen whose toolbar holds a search field that its fragments filter by (the add-call screen's, read as a [SearchFieldHost]). */
interface SearchFieldProvider : SearchFieldHost {
    override fun getSearchField(): TextInputEditText
}
