package max

/** Posted when an invitation is received; ends [meeting] if nobody has answered by the time it runs. */
class MeetingTimeOutRunner(private val meeting: Meeting) : Runnable {
    override fun run() = meeting.onTimedOut(true)
}
