package max

import kotlinx.coroutines.flow.MutableStateFlow

/** The state of the contacts sync, as the contacts lists show it (refresh spinner, empty state). */
class ContactRefreshHolder {
    val syncStatus = MutableStateFlow<Status>(Status.NotLoading)

    sealed class Status {
        object NotLoading : Status()

        object InProgress : Status()

        /** [hasNetworkContacts]: whether the subscriber has any contacts from the network. */
        class Finished(val hasNetworkContacts: Boolean) : Status()
    }
}
