package com.cysadex.maxanalytics.event

/** Why something failed, as the text analytics report for it. */
interface FailureReason {
    val value: String
}
