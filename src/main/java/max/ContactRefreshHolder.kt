package max

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state of the contacts sync, as the contacts list shows it (refresh spinner, account
 * selection, empty view). The sync reports its progress through [update]; a new collector first
 * gets the latest state.
 */
class ContactRefreshHolder {
    sealed class Status {
        object NotLoading : Status()

        object InProgress : Status()

        /** [hasNetworkContacts]: the subscriber has contacts on the server (business group or CommPortal). */
        class Finished(val hasNetworkContacts: Boolean) : Status()
    }

    private val status = MutableStateFlow<Status>(Status.NotLoading)

    val syncStatus: StateFlow<Status> get() = status

    fun update(newStatus: Status) {
        status.value = newStatus
    }
}
