package max

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import android.text.format.DateUtils
import java.util.Locale

/**
 * Formats the times and durations that the call log, voicemail playback and notifications show.
 * Times are milliseconds since the epoch; durations are seconds, a call's milliseconds.
 */
class CallLogUtil(private val context: Context) {

    /** A call's length (call_list keeps milliseconds), as "m:ss" or "h:mm:ss". */
    fun formatCallDuration(millis: Long): String = DateUtils.formatElapsedTime(millis / 1000)

    /** A playback position or length, as "m:ss" or "h:mm:ss". */
    fun formatDuration(seconds: Int): String = DateUtils.formatElapsedTime(seconds.toLong())

    /** The spoken form of a length, for example "1 minute, 5 seconds". */
    fun formatDurationDescription(seconds: Int): String {
        val minutes = seconds / 60
        val rest = seconds % 60
        val format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
        return if (minutes > 0) {
            format.formatMeasures(Measure(minutes, MeasureUnit.MINUTE), Measure(rest, MeasureUnit.SECOND))
        } else {
            format.format(Measure(rest, MeasureUnit.SECOND))
        }
    }

    /**
     * A time from today shows as the time of day only. An older one shows its date, followed by
     * the time when [withTime]; [fullDate] adds the weekday and year.
     */
    fun formatDate(timeMillis: Long, withTime: Boolean, fullDate: Boolean): String {
        if (DateUtils.isToday(timeMillis)) {
            return DateUtils.formatDateTime(context, timeMillis, DateUtils.FORMAT_SHOW_TIME)
        }
        var flags = DateUtils.FORMAT_SHOW_DATE
        flags = if (fullDate) flags or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_YEAR
        else flags or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_NO_YEAR
        if (withTime) flags = flags or DateUtils.FORMAT_SHOW_TIME
        return DateUtils.formatDateTime(context, timeMillis, flags)
    }

    /** The call log's name for formatDate. */
    fun formatDuration(timeMillis: Long, withTime: Boolean, fullDate: Boolean): String =
        formatDate(timeMillis, withTime, fullDate)

    /** The missed-call notification's name for formatDate. */
    fun formatTimestamp(timeMillis: Long, withTime: Boolean, fullDate: Boolean): String =
        formatDate(timeMillis, withTime, fullDate)

    companion object {
        /** A server call duration "h:mm:ss" (or "m:ss") in milliseconds; an unreadable part counts as 0. */
        @JvmStatic
        fun parseDuration(text: String): Int =
            text.split(':').fold(0) { total, part -> total * 60 + (part.trim().toIntOrNull() ?: 0) } * 1000
    }
}
