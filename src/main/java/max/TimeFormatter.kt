package max

import android.content.Context
import android.os.Handler
import android.text.format.DateUtils
import android.widget.BaseAdapter
import android.widget.TextView
import java.util.Calendar

/**
 * Writes a list row's timestamp: the time of day for today's items, the date for older ones. While
 * a row shows a time of day, the adapter is refreshed at the next midnight so that it turns into a
 * date.
 */
class TimeFormatter(private val adapter: BaseAdapter, private val handler: Handler) {
    private val refresh = Runnable { adapter.notifyDataSetChanged() }

    fun format(context: Context, date: Long, view: TextView) {
        if (DateUtils.isToday(date)) {
            view.text = DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_TIME)
            scheduleMidnightRefresh()
        } else {
            view.text = DateUtils.formatDateTime(context, date, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
        }
    }

    private fun scheduleMidnightRefresh() {
        val midnight = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // One pending refresh serves every row.
        handler.removeCallbacks(refresh)
        handler.postDelayed(refresh, midnight - System.currentTimeMillis())
    }
}
