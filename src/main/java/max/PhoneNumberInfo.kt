package max

/**
 * How the PPS data sets the primary phone, as analytics reports it: on, off, or left to the user.
 */
enum class PhoneNumberInfo(val displayName: String) {
    YES("Yes"),
    NO("No"),
    USER_CAN_SET("User can set")
}
