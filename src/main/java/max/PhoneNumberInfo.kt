package max

/**
 * How the PPS data sets the primary phone, as analytics reports it: on, off, or left to the user.
 */
enum class PhoneNumberInfo {
    YES,
    NO,
    USER_CAN_SET
}
