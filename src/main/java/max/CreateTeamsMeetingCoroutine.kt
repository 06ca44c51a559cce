/*
 * Schedules a Teams online meeting that starts now and passes its join ID to the callback. If the
 * meeting, its join settings or its join ID is missing, the failure is reported as a server error
 * through both the callback and the meeting reporter, and the function stops. Otherwise, unless
 * CosManager says native voice is selected, a NativeMeeting is built and given its deletion ID and
 * links. It is then stored in MeetingManager.meetings under the join ID before the callback
 * receives that ID.
 */
@file:OptIn(KoinInternalApi::class)

package max

import android.util.Log
import com.cysadex.maxanalytics.event.MeetingFailureReason
import com.cysadex.meeting.teams.JoinMeetingIdSettings
import com.cysadex.meeting.teams.OnlineMeeting
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

suspend fun MeetingManager.createTeamsMeetingCoroutine(
    canonicalUrl: Boolean,
    from: ScreenName,
    callback: MeetingCallback,
) {
    val teamsService = settings
    // Current UTC time in ISO offset form, so the offset prints as Z.
    val startDateTimeUtcString = LocalDateTime.now(ZoneOffset.UTC).atOffset(ZoneOffset.UTC).format(
        DateTimeFormatter.ISO_OFFSET_DATE_TIME,
    )

    val onlineMeeting = teamsService.createOnlineMeeting(
        OnlineMeeting(
            startDateTime = startDateTimeUtcString,
            subject = "Meeting",
            joinMeetingIdSettings = JoinMeetingIdSettings(true),
        ),
    )

    val joinSettings = onlineMeeting?.joinMeetingIdSettings
    val teamsMeetingId = joinSettings?.joinMeetingId

    if (onlineMeeting == null || joinSettings == null || teamsMeetingId == null) {
        callback.onMeetingFailed(MeetingError.SERVER, true)
        Meeting.REPORTER.report(
            Meeting.Origin.Target(from),
            canonicalUrl,
            MeetingFailureReason.SERVER,
        )
        return
    }

    MeetingManager.logger.log(
        Log.INFO,
        "Meeting successfully scheduled, ID: " + LogRedactor.redact(teamsMeetingId),
    )

    val meetingPasscode = joinSettings.passcode
    // Taken from this manager's own Koin scope when it has one, else from the global root scope.
    val koinScope = if (this is KoinScopeComponent) scope else GlobalContext.get().scopeRegistry.rootScope
    val meeting =
        if (!koinScope.get<CosManager>(CosManager::class, null, null).isNativeVoiceSelected()) {
            val nameResolver = hostNameResolver
            var hostName = accountInfo.host
            // The host name falls back to the customer's name from the directory, then to a stored
            // display-name preference.
            if (hostName == null) {
                hostName = nameResolver.directory.getCustomerName(accountInfo.customer)
            }
            NativeMeeting(
                context,
                pjsipEngine,
                this,
                teamsMeetingId,
                hostName ?: AppPrefs.INSTANCE.getStringOrNull("accession meeting display name", true),
                canonicalUrl,
                meetingPasscode,
                Meeting.Origin.Target(from),
            )
        } else null

    meeting?.apply {
        onlineMeetingId = onlineMeeting.idForDeletion
        joinUrl = onlineMeeting.joinWebUrl
        teamsSettings = TeamsAppHelper.buildMeetingLink(joinSettings)
    }

    // The write is made while holding the shared map's monitor.
    synchronized(MeetingManager.meetings) {
        if (meeting != null) {
            MeetingManager.meetings[teamsMeetingId] = meeting
        }
    }

    // Also reached when no NativeMeeting was built, so the ID is reported without a stored entry.
    callback.onMeetingIdReceived(teamsMeetingId)
}

// The display-name lookup MeetingManager holds lazily (meetingHelperLazy).
private val MeetingManager.hostNameResolver get() = (meetingHelperLazy as Lazy<*>).value as DisplayNameProvider
