package max

/** The outcome of pushing (jumping) a call to another device, as the request reports it. */
enum class PushResult {
    SUCCESS,
    FAILED,
    NO_DEVICE,
    TIMED_OUT;

    companion object {
        /** The result code of the jump request: 0 success, 2 no device to push to, 3 timed out. */
        @JvmStatic
        fun fromCode(code: Int): PushResult = when (code) {
            0 -> SUCCESS
            2 -> NO_DEVICE
            3 -> TIMED_OUT
            else -> FAILED
        }
    }
}
