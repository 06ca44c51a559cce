package com.cysadex.settings.frontend

/**
 * Why a problem report upload failed. Passed between launches as its ordinal; ordinal + 1 is the
 * code ReportHelpers.uploadFailureTextRes maps to a failure text.
 */
enum class ErrorReason {
    TIMED_OUT,
    NO_CONNECTION,
    GENERIC,
}
