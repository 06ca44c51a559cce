package max

import com.cysadex.maxanalytics.event.FailureReason

/** Why a password change was refused before it was sent, as analytics report it. */
enum class PasswordFailureReason(override val value: String) : FailureReason {
    EMPTY_PASSWORDS("Empty passwords"),
    PASSWORDS_DO_NOT_MATCH("Passwords do not match"),
    IDENTICAL_PASSWORDS("Identical passwords"),
}
