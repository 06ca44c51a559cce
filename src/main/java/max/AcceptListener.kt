package max

/** The answer that started a meeting: an ACCEPT from [sender], or the host joining. */
open class AcceptListener(@JvmField val meeting: Meeting, @JvmField val sender: String?)

/** The host of an IM meeting joined it; the sender is the meeting's inviter. */
class HostJoinedListener(meeting: Meeting) : AcceptListener(meeting, meeting.inviter?.getPhoneNumber())
