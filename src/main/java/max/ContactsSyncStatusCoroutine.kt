/*
 * Collects the contacts list's sync status and reflects each value in the fragment's refresh
 * spinner, account selection flag and empty state. Statuses that arrive after the view is
 * destroyed are ignored.
 */
package max

import com.cysadex.contacts.frontend.AbstractContactsListFragment
import max.CloseHelper as FlowUtils

suspend fun AbstractContactsListFragment.observeContactsSyncStatus() {
    FlowUtils.collectInScope(contactRefresh.syncStatus) { status ->
        if (isViewDestroyed) return@collectInScope

        when (status) {
            is ContactRefreshHolder.Status.NotLoading -> {
                AbstractContactsListFragment.logger.log(4, "NotLoading")
                swipeRefresh?.isRefreshing = false
                hasAccountSelection = true
            }
            is ContactRefreshHolder.Status.InProgress -> {
                AbstractContactsListFragment.logger.log(4, "InProgress")
                // Account selection is turned off while a sync runs and turned back on by both
                // other statuses.
                hasAccountSelection = false
            }
            is ContactRefreshHolder.Status.Finished -> {
                AbstractContactsListFragment.logger.log(4, "Finished")
                swipeRefresh?.isRefreshing = false
                // A redraw happens only when network contact availability changes. For example,
                // emptyStateShown false with hasNetworkContacts true gives true. emptyStateShown
                // then becomes true, so a repeated identical Finished does nothing.
                val showRefreshButton = emptyStateShown != status.hasNetworkContacts
                emptyStateShown = status.hasNetworkContacts
                hasAccountSelection = true
                if (showRefreshButton) {
                    AbstractContactsListFragment.logger.log(4, "Refresh UI because subscriberHasNetworkContacts changed to ${status.hasNetworkContacts}")
                    updateNoContactsUi(false)
                }
            }
        }
    }
}
