package max

/**
 * Progress of uplifting a call to a meeting. The overlay picks its message by ordinal, so the
 * order must not change.
 */
enum class UpliftStatus {
    STARTED,
    CONNECTING_AUDIO,
    SUCCESS,
    FAILED,
    FAILED_DEVICE_LOCKED,
    ENDED
}
