package max

import com.google.android.material.textfield.TextInputEditText

/** An activity whose toolbar holds the search field that its contact list fragment filters by. */
interface SearchInputHost {
    fun getSearchInput(): TextInputEditText
}
