package max

import com.cysadex.maxanalytics.event.FailureReason

/**
 * Why a service indication sync failed, as analytics reports it (after "Failure - ").
 */
enum class SyncFailureCode(override val value: String) : FailureReason {
    NO_ACTIVE_SESSION_ID("No active session ID"),
    NOT_SUPPORTED_BY_EAS("Not supported by EAS"),
    NOT_SUPPORTED_FOR_SUBSCRIBER("Not supported for subscriber"),
    UPDATE_ERROR("Update error")
}
