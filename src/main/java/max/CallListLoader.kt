package max

import android.content.Context
import androidx.loader.content.AsyncTaskLoader

/**
 * Loads the newest [pageSize] call-log entries through the view model. The call log fragment
 * raises [pageSize] as the user scrolls to the end of the list.
 */
class CallListLoader(
    context: Context,
    private val viewModel: CallLogViewModel,
    var pageSize: Int
) : AsyncTaskLoader<List<CallListEntry>>(context) {
    private var entries: List<CallListEntry>? = null

    /** Keeps the result so a later start can redeliver it without reloading. */
    override fun deliverResult(data: List<CallListEntry>?) {
        entries = data
        super.deliverResult(data)
    }

    override fun onStartLoading() {
        val cached = entries
        if (cached != null) {
            super.deliverResult(cached)
        } else {
            forceLoad()
        }
    }

    override fun loadInBackground(): List<CallListEntry> = viewModel.loadEntries(pageSize)
}
