package max

/** The callers of the app's calls as the call screens show them. */
interface CallerEntries {
    /** One caller: the name shown for it and its number. */
    interface CallerInfo {
        val displayName: String?
        val number: String?
    }
}
