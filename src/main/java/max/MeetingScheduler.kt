package max

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.DateFormat
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Schedules Teams meetings and shows the upcoming ones; both happen in the Teams app.
 */
class MeetingScheduler {

    /** Runs [action] only when the Teams app is installed; otherwise the user is offered to install it. */
    fun withPermissions(context: Context, action: () -> Unit) {
        if (TeamsAppHelper.ensureTeamsInstalled(context)) {
            action()
        }
    }

    /**
     * Asks for a start time (today, or tomorrow once the time has passed) and opens Teams' new
     * meeting form at that time.
     */
    fun startTimePickerDialogForBroadcastMeeting(context: Context?) {
        context ?: return
        val now = ZonedDateTime.now()
        TimePickerDialog(context, { _, hour, minute ->
            var start = ZonedDateTime.now().withHour(hour).withMinute(minute).withSecond(0).withNano(0)
            if (start.isBefore(ZonedDateTime.now())) {
                start = start.plusDays(1)
            }
            val startTime = start.withZoneSameInstant(ZoneOffset.UTC).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
            LOG.info("Scheduling a Teams meeting")
            TeamsAppHelper.openTeamsLink(context,
                    Uri.parse(NEW_MEETING_LINK).buildUpon().appendQueryParameter("startTime", startTime).build().toString())
        }, now.hour, now.minute, DateFormat.is24HourFormat(context)).show()
    }

    /** Opens the Teams app, which lists the upcoming meetings. */
    fun startUpcomingMeetingsActivity(context: Context?) {
        context ?: return
        val intent = context.packageManager.getLaunchIntentForPackage(TEAMS_PACKAGE)
        if (intent == null) {
            LOG.warn("Teams app cannot be launched")
            return
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    companion object {
        private val LOG = Logger3(MeetingScheduler::class.java)
        private const val TEAMS_PACKAGE = "com.microsoft.teams"
        private const val NEW_MEETING_LINK = "https://teams.microsoft.com/l/meeting/new"
    }
}
