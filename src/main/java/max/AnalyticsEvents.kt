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
}
