package max

/** Analytics of the call rating screen. */
object CallRatingEvents {
    /**
     * Logs the rating the user left; a screen left without submitting sends 0 with submitted
     * false.
     */
    @JvmStatic
    fun sendRating(rating: Int, analytics: Analytics, submitted: Boolean) {
        analytics.logEvent("Feature - Call rating", mapOf("Rating" to rating, "Submitted" to submitted))
    }

    /**
     * Logs why no rating screen followed a call ([outcome]; null when it was shown) and the code of
     * the quality problem found (0 for none). The event name is a guess from sendRating's.
     */
    @JvmStatic
    fun logCallEnd(tracker: AnalyticsTracker, outcome: CallRatingOutcome?, qualityProblemCode: Int) {
        val properties = LinkedHashMap<String, String>()
        outcome?.let { properties["No call rating displayed reason"] = it.label }
        if (qualityProblemCode != 0) properties["Quality problem"] = qualityProblemCode.toString()
        tracker.logEvent("Feature - Call rating not displayed", properties)
    }
}
