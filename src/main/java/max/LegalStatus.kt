package max

/**
 * Where the user stands on the legal documents, stored by name
 * ("...PrefsEulaOrPrivacyUpdateRequired"): not yet decided (first run), accepted, or a newer
 * revision waits to be accepted.
 */
enum class LegalStatus {
    STATUS_UNDEFINED,
    STATUS_ACCEPTED,
    STATUS_APP_UPDATE_REQUIRED,
}
