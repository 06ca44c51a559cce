package max

/** The remote party of a call as far as chat needs it: the number, if it has a usable one. */
class ContactSummary(val number: String?) {
    val hasValidNumber: Boolean
        get() = !number.isNullOrBlank()
}
