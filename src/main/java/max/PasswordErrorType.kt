package max

import com.cysadex.maxanalytics.event.FailureReason

/** Why the server refused a new password, as analytics report it. */
enum class PasswordErrorType(override val value: String) : FailureReason {
    INCORRECT_OLD_PASSWORD("Incorrect old password"),
    INCONSISTENT_OLD_PASSWORD("Inconsistent old password"),
    ZEROES("Zeroes"),
    NON_ALPHA("Non alpha"),
    NON_NUMERIC("Non numeric"),
    CONTAINS_PHONE_NUM_OR_EMAIL("Contains phone number or email"),
    CONTAINS_NUM_SEQUENCE("Contains number sequence"),
    REPEATS_CHARACTER_OR_DIGIT("Repeats character or digit"),
}
