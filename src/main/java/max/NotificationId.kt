package max

/** Ids of the app's notifications that more than one class posts or cancels. */
enum class NotificationId(val id: Int) {
    /** The post-call quality problem, which opens the call quality screen. */
    QUALITY_PROBLEM(446),
}
