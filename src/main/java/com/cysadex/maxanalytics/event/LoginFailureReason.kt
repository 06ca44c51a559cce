package com.cysadex.maxanalytics.event

/**
 * An enum type for representing failure reasons when a login attempt fails.
 */
enum class LoginFailureReason (override val value: String) : FailureReason {
    /**
     * Each string is the value exposed through FailureReason. UNKNOWN covers failures that match
     * none of the other reasons.
     */
    ACCOUNT_BLOCKED("Account blocked"),
    ACCOUNT_DELETED("Account deleted"),
    AUTHENTICATION_FAILED("Authentication failed"),
    INVALID_SIM("Invalid SIM"),
    MISSING_CREDENTIALS("Missing phone number, email address or password"),
    NETWORK_ERROR("Network error"),
    SERVER_ERROR("Server error"),
    SERVER_UNAVAILABLE("Server unavailable"),
    UNKNOWN("Unknown")
}
