/*
 * Gathers small shared helpers. They include a Retrofit converter that turns a one-character
 * response body into a Character and a factory that makes concurrent sorted maps. There are also
 * static utilities for cursors, byte prefixes, ASCII case, caller labels, analytics events, binary
 * search, argument checks and UTC dates. The helpers keep no state between calls; the companion's
 * mutable koin field and its preset instances are the only shared values.
 */
package max

import android.content.Context
import android.database.Cursor
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.cysadex.cp.DTAC_16383.R
import io.sentry.vendor.gson.internal.bind.util.ISO8601Utils
import java.io.IOException
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.ParsePosition
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.Koin
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Acts both as a Retrofit converter and as a factory, and every preset instance in the companion
 * is a plain instance of this class.
 */
open class SharedUtils : Converter<Any?, Any?>, Factory<Any> {
    constructor()

    /**
     * Each call returns a new, empty map that keeps its keys in natural order and supports
     * concurrent access.
     */
    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    /**
     * Reads the whole body as text and requires exactly one char. For example, a body of "ab" has
     * length 2 and throws IOException, while "x" yields the Character x. Input that is not a
     * ResponseBody fails the cast with ClassCastException.
     */
    override fun convert(o: Any?): Any? {
        val string: String = (o as ResponseBody).string()
        if (string.length != 1) {
            throw IOException("Expected body of length 1 for Character conversion but was " + string.length)
        }
        return Character.valueOf(string.get(0))
    }

    companion object {
        /**
         * Stays null until something assigns it, so readers must handle null.
         */
        @JvmField
        var koin: Koin? = null

        @JvmField
        val EMPTY_INT_ARRAY: IntArray = IntArray(0)

        @JvmField
        val EMPTY_OBJECT_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

        @JvmField
        val defaultInstance: SharedUtils = SharedUtils()

        @JvmField
        val LOCK: Any = Any()

        @JvmField
        val secondInstance: SharedUtils = SharedUtils()

        @JvmField
        val thirdInstance: SharedUtils = SharedUtils()

        @JvmField
        val fourthInstance: SharedUtils = SharedUtils()

        @JvmField
        val fifthInstance: SharedUtils = SharedUtils()

        @JvmStatic
        fun wrapSingle(s: String): List<String> {
            return Collections.singletonList(s)
        }

        @JvmStatic
        suspend fun <T> readCursorToList(cursor: Cursor?, transform: suspend (Cursor) -> T): List<T> {
            if (cursor == null) {
                return emptyList()
            }
            return cursor.use {
                val list: ArrayList<T> = ArrayList<T>()
                while (it.moveToNext()) {
                    val invoke = transform(it)
                    list.add(invoke)
                }
                list
            }
        }

        @JvmStatic
        fun startsWithBytes(bs: ByteArray, bs1: ByteArray?): Boolean {
            if (bs1 == null || bs.size < bs1.size) {
                return false
            }
            var i = 0
            val length = bs1.size
            while (i < length) {
                if (bs[i] != bs1[i]) {
                    return false
                }
                i++
            }
            return true
        }

        @JvmStatic
        fun toLowerAscii(s: String): String {
            val stringBuilder = StringBuilder(s.length)
            var i = 0
            val length = s.length
            while (i < length) {
                var char = s[i]
                if (char in 'A'..'Z') {
                    char = char.toLowerCase()
                }
                stringBuilder.append(char)
                i++
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun bindCallerLabel(
            context: Context,
            mb: ContactInfoMapper,
            o: PhoneFormatter,
            list: List<ContactNameNumber>,
            s: String?,
            s1: String?,
            view: TextView,
        ): String? {
            // Picks the caller's display name and fills view with a secondary line. With matched
            // contacts, the name comes from mb and the line is the first contact's type, joined
            // with the formatted number s when both exist. With no contacts but a name s1, the
            // line is the formatted number only when it differs from s1. Otherwise the name
            // becomes the formatted number, or the unknown-contact string when s is blank, and
            // there is no line.
            var name = s1
            var formatted: String? = null
            if (!list.isEmpty()) {
                name = mb.getDisplayName(list)
                formatted = list[0].type
                if (s != null && !s.isEmpty()) {
                    formatted = if (formatted.length > 0) {
                        String.format(
                            context.getString(R.string.call_number_format),
                            *arrayOf<Any?>(o.format(s), formatted),
                        )
                    } else {
                        o.format(s)
                    }
                }
            } else if (name != null && !name.isEmpty()) {
                if (s != null && !s.isEmpty()) {
                    val formatted2 = o.format(s)
                    if (formatted2 != name) {
                        formatted = formatted2
                    }
                }
            } else if (s != null && !s.isEmpty()) {
                name = o.format(s)
            } else {
                name = context.getString(R.string.unknown_contact)
            }

            if (formatted != null && !formatted.isEmpty()) {
                view.setText(formatted)
                // Marks the line as a phone number so that text-to-speech reads it as one.
                view.setContentDescription(PhoneNumberUtils.createTtsSpannable(formatted))
                view.setVisibility(View.VISIBLE)
            } else {
                // Hides the view when the secondary line ended up null or empty.
                view.setVisibility(View.GONE)
            }
            return name
        }

        @JvmStatic
        fun trackAddParticipants(p: AnalyticsTracker, l: ScreenName, i1: Int, i2: Int) {
            // Logs the add-participants event, where i1 selects the method. Only method 3 adds the
            // count i2 and the screen title from l. Any i1 outside 1 to 3 throws
            // NullPointerException before anything is logged.
            var logString = "Count"
            val s = when (i1) {
                1 -> "Copy URL"
                2 -> "Email"
                3 -> "Meeting Invite"
                else -> throw NullPointerException()
            }
            val createMap = mutableMapOf(
                "Method" to s,
                "On meeting creation" to "Yes",
            )
            if (i1 == 3) {
                createMap.put(logString, i2.toString())
                logString = "From"
                createMap.put(logString, l.title)
            }
            p.logEvent("User - Meeting - Add participants", createMap)
        }

        @JvmStatic
        fun trackMeetingIncoming(p: AnalyticsTracker, i1: Int, i2: Int) {
            // Logs the incoming-meeting result chosen by i1, from 1 to 4. A reason is added only
            // for result 4 with a nonzero i2, and then an i2 outside 1 to 4 throws
            // NullPointerException. When i1 is not 4, i2 is ignored.
            val s = when (i1) {
                1 -> "Accepted"
                2 -> "Declined"
                3 -> "Missed"
                4 -> "Incapable"
                else -> throw NullPointerException()
            }
            val createMap = mutableMapOf(
                "Result" to s,
                "Type" to "Teams",
            )
            if (i1 == 4 && i2 != 0) {
                createMap.put(
                    "Reason for incapability",
                    when (i2) {
                        1 -> "Legacy invite received"
                        2 -> "Teams not installed"
                        3 -> "SSO login not used"
                        4 -> "No Teams license"
                        else -> throw NullPointerException()
                    },
                )
            }
            p.logEvent("User - Meeting - Incoming", createMap)
        }

        @JvmStatic
        fun binarySearchInt(size: Int, key: Int, ints: IntArray): Int {
            // Binary search over the first size entries of an ascending ints. It returns the index
            // of key, or the bitwise inverse of key's insertion point. For example, on [2, 5, 9] a
            // key of 6 ends with low 2 and returns -3. The unsigned shift keeps the midpoint
            // correct even if low + high overflows.
            var low: Int = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val i2 = ints[mid]
                if (i2 < key) {
                    low = mid + 1
                    continue
                }
                if (i2 <= key) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun binarySearchLong(longs: LongArray, size: Int, key: Long): Int {
            // Runs the same search over longs with a Long key. Only the argument order differs,
            // and the result is read the same way.
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val i2 = longs[mid]
                if (i2 < key) {
                    low = mid + 1
                    continue
                }
                if (i2 <= key) {
                    return mid
                }
                high = mid - 1
            }
            return low.inv()
        }

        @JvmStatic
        fun capitalize(s: String): String {
            // Uppercases the first char only when it is a to z. An empty string, or one that
            // starts with any other char, comes back as the same instance.
            if (s.isEmpty()) {
                return s
            }
            val char = s[0]
            if (char in 'a'..'z') {
                val stringBuilder: StringBuilder = StringBuilder(s.length)
                stringBuilder.append(char.toUpperCase())
                stringBuilder.append(s, 1, s.length)
                return stringBuilder.toString()
            }
            return s
        }

        @JvmStatic
        fun checkArgument(z: Boolean, s: String) {
            if (!z) {
                throw IllegalArgumentException(s)
            }
        }

        @JvmStatic
        fun checkNonNegative(i1: Int) {
            // Only negative values throw, so zero passes, and the exception carries no message.
            if (i1 < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(o: Any?, s: String) {
            if (o == null) {
                throw NullPointerException(s)
            }
        }

        @JvmStatic
        fun packInts(i1: Int, i2: Int): Long {
            // Puts i1 in the high 32 bits and i2 in the low 32. The mask stops a negative i2 from
            // sign-extending over i1. For example, packInts(1, -1) gives 0x1FFFFFFFF.
            return 4294967295L and i2.toLong() or (i1.toLong() shl 32)
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            // Widens an IntArray into a new LongArray and returns a LongArray as the same instance
            // without copying. Null, or any other type, gives null.
            if (serializable is IntArray) {
                val longs = LongArray(serializable.size)
                for (i in longs.indices) {
                    longs[i] = serializable.get(i).toLong()
                }
                return longs
            }
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        @JvmStatic
        fun nowDate(): Date {
            // Calendar.getInstance captures the current moment, and the UTC zone does not change
            // the instant that the returned Date holds.
            val calendar: Calendar = Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC)
            return calendar.time
        }

        @JvmStatic
        fun dateFromMillis(l: Long): Date {
            val calendar: Calendar = Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC)
            calendar.timeInMillis = l
            return calendar.time
        }

        @JvmStatic
        fun parseIsoDate(s: String): Date {
            try {
                val parsePosition: ParsePosition = ParsePosition(0)
                // Parses from the start of s. A ParseException is turned into an
                // IllegalArgumentException that names the input.
                return ISO8601Utils.parse(s, parsePosition)
            } catch (e: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format ".plus(s))
            }
        }

        @JvmStatic
        fun parseMillisDate(s: String): Date {
            try {
                // Reads s as seconds with a fraction. Scale 3 with rounding down keeps whole
                // milliseconds, and then the point moves three places right. For example, "1.2345"
                // becomes 1.234 and then 1234 milliseconds. A non-numeric s throws
                // IllegalArgumentException.
                return dateFromMillis(BigDecimal(s).setScale(3, RoundingMode.DOWN).movePointRight(3).toLong())
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("timestamp is not millis format ".plus(s))
            }
        }

        @JvmStatic
        fun <T> randomElement(set: Set<T>, random: Random): T {
            // Draws a random skip count from 0 to size - 1 and returns the element that follows
            // those skips. An empty set throws from nextInt, because its bound must be positive.
            val next = random.nextInt(set.size)
            val iterator = set.iterator()
            var i = 0
            while (i < next && iterator.hasNext()) {
                iterator.next()
                i++
            }
            return iterator.next()
        }

        @JvmStatic
        fun combineHash(i1: Int, o: Any?): Int {
            var i = 0
            if (o != null) {
                i = o.hashCode()
            }
            // Folds o's hash into i1 with a factor of 37 and counts null as 0. For example,
            // combineHash(1, null) is 37.
            return i1 * 37 + i
        }

        @JvmStatic
        fun isUpperAsciiAt(i1: Int, s: String): Boolean {
            // An index outside s throws StringIndexOutOfBoundsException.
            val char = s[i1]
            return char in 'A'..'Z'
        }
    }
}
