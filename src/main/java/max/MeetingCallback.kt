package max

/** Told the outcome of creating, inviting to or uplifting to a meeting. */
interface MeetingCallback {
    /** The meeting was set up; [meetingId] names it. */
    fun onMeetingIdReceived(meetingId: String)

    /** The meeting could not be set up; [show] asks that the failure be reported. */
    fun onMeetingFailed(meetingError: MeetingError, show: Boolean)
}
