package com.cysadex.settings.frontend

/**
 * Why a problem report was submitted. ordinal + 1 is the code ReportHelpers.crashTypeLabel maps
 * to the analytics label ("User", "Crash detected", "Call rating").
 */
enum class CrashType {
    OTHER,
    CRASH,
    CALL_RATING,
}
