package max

/** Analytics events of the chat entry points outside the chat screens. */
object ChatAnalytics {
    /** A one-to-one chat was opened from the given screen. */
    @JvmStatic
    fun onChatOpened(tracker: AnalyticsTracker, screen: ScreenName) {
        tracker.track("User - IM - Open chat", mapOf("Page Name" to screen.title))
    }
}
