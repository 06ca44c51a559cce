package com.cysadex.maxanalytics.event

/**
 * An enum type for representing failure reasons when a meeting attempt fails.
 */
enum class MeetingFailureReason (override val value: String) : FailureReason {
    /**
     * Each string is the value exposed through FailureReason. UNKNOWN is used when no other reason
     * applies.
     */
    BACK_LEVEL_USER("Backlevel user"),
    SERVER("Server"),
    UPLIFT_CANCELLED("Uplift cancelled"),
    UNKNOWN_CALL("Unknown call"),
    USER_REJECTED("User rejected"),
    NOT_PERMITTED("Not permitted"),
    LOGIC_ERROR("Logic error"),
    UNKNOWN("Unknown")
}
