package max

object AnalyticsEvents {
    /** The contact edit screen's events: the event name and its Result. */
    enum class ContactEdit(val event: String, val result: String) {
        // Guess: leaving the form with Back is logged as a cancelled edit, as the other contact
        // actions log theirs.
        BACK_CLICKED("User - Contacts - Edit contact", "User cancelled")
    }

    /** An event with one property. */
    @JvmStatic
    fun logWithProperty(analytics: Analytics, event: String, name: String, value: Any?) =
        analytics.trackEventWithProperty(event, name, value)

    /**
     * The rotate button switched the app's orientation: [from] and [to] as the rotation codes of
     * OrientationRepository.toRequestedOrientation (1 portrait, 2 landscape, 3 reverse landscape).
     * Guess: the event's name and keys, and [source] (3 from the rotate button) logged as its number.
     */
    @JvmStatic
    fun logOrientationChange(tracker: AnalyticsTracker, source: Int, from: Int, to: Int) =
        tracker.logEvent("Orientation - Change", mapOf("Source" to source.toString(),
            "Old value" to io.sentry.android.core.v0.j(from), "New value" to io.sentry.android.core.v0.j(to)))
}
