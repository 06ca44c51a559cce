package max

import android.net.Uri

/**
 * The meeting named by a link that opened the join screen: the meeting ID is the link's last path
 * segment and the passcode its "p" query parameter. Such a meeting is joined by URL.
 */
class MeetingLink(val meetingId: String, val passcode: String?) {
    val joinType = MeetingInviteType.URL

    companion object {
        /** Null when the link names no meeting. */
        fun create(uri: Uri): MeetingLink? {
            if (!uri.isHierarchical) return null
            val meetingId = uri.lastPathSegment?.takeIf { it.isNotBlank() } ?: return null
            return MeetingLink(meetingId, uri.getQueryParameter("p"))
        }
    }
}
