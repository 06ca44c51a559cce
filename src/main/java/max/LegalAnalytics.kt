package max

/**
 * Analytics of the legal documents: a changed revision that the user must accept again, and the
 * user's acceptance. Documents: 1 app EULA, 2 app privacy statement, 3 carrier EULA, 4 carrier
 * privacy statement. Origins: 1 first acceptance, 2 acceptance of an update.
 */
object LegalAnalytics {
    @JvmStatic
    fun trackUpdate(tracker: AnalyticsTracker, document: Int) {
        tracker.logEvent("Legal - Document updated", mapOf("Document" to documentName(document)))
    }

    @JvmStatic
    fun trackAction(tracker: AnalyticsTracker, document: Int, origin: Int) {
        val from = if (origin == 2) "Update" else "First use"
        tracker.logEvent("Legal - Document accepted", mapOf("Document" to documentName(document), "Origin" to from))
    }

    private fun documentName(document: Int): String = when (document) {
        1 -> "App EULA"
        2 -> "App privacy statement"
        3 -> "Carrier EULA"
        4 -> "Carrier privacy statement"
        else -> "Unknown"
    }
}
