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
}
