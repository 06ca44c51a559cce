package max

/** Selects a page of the phone fragment's pager: the voicemail inbox, or the default (first) page. */
class PhoneTabController(private val fragment: PhoneFragment) {
    fun showInbox() {
        val index = fragment.adapter.items.indexOfFirst { it.tabEnum == FeatureFlag2.INBOX }
        if (index >= 0) fragment.viewBinding().pager.currentItem = index
    }

    fun showDefault() {
        fragment.viewBinding().pager.currentItem = 0
    }
}

/** The phone fragment's tab list; null until the pager's tabs are built. */
class PhoneTabList(val controller: PhoneTabController?)

/**
 * Stops the monitor's call status tracking (MainActivity.onPause): its registration with the call status service
 * only; its receiver stays for onResume's refresh (unregister(), the monitor's dispose, drops the receiver for good).
 */
class CallStatusTracker(private val monitor: CallStatusMonitor) {
    fun stop() {
        ((monitor.koinLazy as Lazy<*>).value as CallStatusService).unregisterForStatus()
    }
}

val CallStatusMonitor.tracker: CallStatusTracker get() = CallStatusTracker(this)
