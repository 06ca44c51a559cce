package max

import android.content.Context
import android.database.Cursor
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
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

/**
 * Each override either returns a fixed result or throws; nothing here keeps state between calls.
 */
open class SharedUtils : Converter, Factory, Resolver, Mapper, Handler {
    constructor()

    constructor(sb: ModuleContext) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    override fun handleIncompleteHierarchy(e: ClassDescriptorBase, list: ArrayList<*>) {
        throw IllegalStateException("Incomplete hierarchy for class ${e.getName()}, unresolved classes $list")
    }

    override fun getScopeFor(s: String): CallbackTarget {
        return NoOpCallbackTarget.INSTANCE
    }

    override fun inferVisibilityFailed(dt: CallableMemberKind) {
        throw IllegalStateException("Cannot infer visibility for $dt")
    }

    override fun construct(): Any {
        return ConcurrentSkipListMap<Any, Any>()
    }

    /**
     * The body must be exactly one character: "a" gives 'a', while "" or "ab" throws IOException.
     */
    override fun convert(o: Any?): Any? {
        val string: String = (o as HttpBody).readString()
        if (string.length != 1) {
            throw IOException("Expected body of length 1 for Character conversion but was " + string.length)
        }
        return Character.valueOf(string.get(0))
    }

    override fun getRrwebEvent(a1: io.sentry.a?): io.sentry.rrweb.b? {
        return null
    }

    companion object {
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
            // The returned list is immutable and always holds exactly one element.
            return Collections.singletonList(s)
        }

        @JvmStatic
        fun dispatchOne(kind: Int, oc: CallbackTarget, s: String, o: Any?) {
            // Ordinals 0 to 4 map from error down to trace; any other ordinal is silently dropped.
            when (FieldJoiner.ordinalOf(kind)) {
                0 -> oc.error(o, s)
                1 -> oc.warn(o, s)
                2 -> oc.info(o, s)
                3 -> oc.debug(o, s)
                4 -> oc.trace(o, s)
                else -> {}
            }
        }

        @JvmStatic
        fun dispatchTwo(kind: Int, oc: CallbackTarget, s: String, o: Any?, o1: Any?) {
            // Same level mapping as dispatchOne, passing both arguments through.
            when (FieldJoiner.ordinalOf(kind)) {
                0 -> oc.error(o, o1, s)
                1 -> oc.warn(o, o1, s)
                2 -> oc.info(o, o1, s)
                3 -> oc.debug(o, o1, s)
                4 -> oc.trace(o, o1, s)
                else -> {}
            }
        }

        @JvmStatic
        suspend fun <T> readCursorToList(cursor: Cursor?, transform: suspend (Cursor) -> T): List<T> {
            // A null cursor gives an empty list rather than an error.
            if (cursor == null) {
                return emptyList()
            }
            // use closes the cursor even when transform throws or the coroutine is cancelled.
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
        fun listOfArgs(vararg os: Any?): SizedList {
            return SizedList(ArrayList(ReadOnlyCollection(os, false)), 2)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun jsonToJava(o: Any?): Any? {
            if (o == null || o === JSONObject.NULL) {
                return null
            }
            if (o is Boolean || o is String || o is Int || o is Long || o is Double) {
                return o
            }
            if (o is Float) {
                return o
            }
            if (o is Number) {
                return o
            }
            if (o is JSONObject) {
                val map: MutableMap<String, Any?> = HashMap<String, Any?>()
                val keys: Iterator<String> = o.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    map.put(next, jsonToJava(o.get(next)))
                }
                return map
            }
            if (o is JSONArray) {
                val arrayList: ArrayList<Any?> = ArrayList<Any?>(o.length())
                var i: Int = 0
                while (true) {
                    if (i >= o.length()) {
                        break
                    }
                    arrayList.add(jsonToJava(o.get(i)))
                    i++
                }
                return arrayList
            }
            LogUtils.log("MixpanelAPI.JsonUtils", "Could not parse JSON value of type: " + o.javaClass.simpleName)
            throw JSONException("Unsupported JSON type encountered: " + o.javaClass.simpleName)
        }

        @JvmStatic
        fun startsWithBytes(bs: ByteArray, bs1: ByteArray?): Boolean {
            // A null prefix or one longer than bs gives false; an empty prefix gives true.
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

        /**
         * Only 'A' to 'Z' change, so the result does not depend on locale and non-ASCII letters
         * stay as they are.
         */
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

        /**
         * Returns the name to show and fills view with the secondary line. With matched contacts,
         * the secondary line is the first entry's type, combined with the formatted number when
         * one is given. With only a name, the number is shown only if it formats differently from
         * the name. With only a number, the number becomes the name. With neither, the
         * unknown-contact string is used.
         */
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

            // The view is hidden whenever there is no secondary text, so it never shows a stale
            // value.
            if (formatted != null && !formatted.isEmpty()) {
                view.setText(formatted)
                view.setContentDescription(PhoneNumberUtils.createTtsSpannable(formatted))
                view.setVisibility(View.VISIBLE)
            } else {
                view.setVisibility(View.GONE)
            }
            return name
        }

        @JvmStatic
        fun trackAddParticipants(p: AnalyticsTracker, l: ScreenName, i1: Int, i2: Int) {
            var logString = "Count"
            // Only 1 to 3 are accepted; any other value throws.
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
            // Count and From are added only for the meeting-invite method.
            if (i1 == 3) {
                createMap.put(logString, i2.toString())
                logString = "From"
                createMap.put(logString, l.label)
            }
            p.logEvent("User - Meeting - Add participants", createMap)
        }

        @JvmStatic
        fun trackMeetingIncoming(p: AnalyticsTracker, i1: Int, i2: Int) {
            // Only 1 to 4 are accepted; any other value throws.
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
            // A reason is recorded only for "Incapable" with a nonzero i2, and then i2 must be 1
            // to 4.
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
        fun runWithContext(
            mi: CoroutineContext,
            o: Any?,
            o1: Any?,
            function: ((Any?, Any?) -> Any?)?,
            ci: ResumableTask<Any?>,
        ): Any? {
            // The thread context is swapped in before the call and restored in finally, even if
            // the call throws.
            val threadContext = ThreadContextHelper.updateThreadContext(mi, o1)
            try {
                val continuation = ContextBoundTask(ci, mi)
                if (function == null) {
                    return CoroutineStartUtils.startWrapped(function, o, continuation)
                }
                return function.invoke(o, continuation)
            } finally {
                ThreadContextHelper.restoreThreadContext(mi, threadContext)
            }
        }

        @JvmStatic
        fun applyPathFromString(s: String, n: QualifiedName): QualifiedName {
            val name: NameSegment = NameSegment.of(s)
            return n.child(name)
        }

        /**
         * Searches the first size entries, which must be sorted ascending. It returns a matching
         * index, or the inverted insertion point. Example: [2,5,9] with key 6 gives inv(2) = -3.
         * ushr keeps the midpoint correct even if low + high overflows.
         */
        @JvmStatic
        fun binarySearchInt(size: Int, key: Int, ints: IntArray): Int {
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

        /**
         * Same contract as binarySearchInt, for longs.
         */
        @JvmStatic
        fun binarySearchLong(longs: LongArray, size: Int, key: Long): Int {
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
        fun markReady(da: FlowRecord): FlowRecord {
            val flowRecord: FlowRecord = da
            // The record is frozen before it is returned; an empty record is swapped for the
            // shared EMPTY.
            flowRecord.ensureMutable()
            flowRecord.isReadOnly = true
            return if (flowRecord.size > 0) flowRecord else FlowRecord.EMPTY
        }

        @JvmStatic
        fun capitalize(s: String): String {
            if (s.isEmpty()) {
                return s
            }
            val char = s[0]
            // Only a leading 'a' to 'z' is upper-cased; anything else returns s unchanged.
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
            // i1 fills the high 32 bits and i2 the low 32 bits. The mask stops a negative i2 from
            // sign-extending: packInts(1, -1) = 0x1FFFFFFFF.
            return 4294967295L and i2.toLong() or (i1.toLong() shl 32)
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            // An IntArray is widened into a new array, a LongArray is returned as is, and any
            // other value gives null.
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
        fun createKeyedFlow(fr: AppDatabase, ss: Array<String>, tb: QueryBlock): Flow2 {
            val nw = fr.tracker()
            // The copy keeps later changes to the caller's array from reaching the observer.
            val tableNames = Arrays.copyOf(ss, ss.size)
            val b = nw.observers
            val p = b.resolveTables(tableNames)
            val d = p.first as Array<String>
            val e = p.second as IntArray
            val multiTypeHolder = MultiTypeHolder(b, e, d, null)
            val buffer = FlowUtils.withBuffer(SuspendWrapper(multiTypeHolder), -1)
            return Flow2(buffer, fr, tb)
        }

        @JvmStatic
        fun createBoundedList(): FlowRecord {
            return FlowRecord(10)
        }

        @JvmStatic
        fun nowDate(): Date {
            // A Date is an instant, so the zone does not change the value; it only matches
            // dateFromMillis.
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
                return ISO8601Utils.parse(s, parsePosition)
            } catch (e: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format ".plus(s))
            }
        }

        @JvmStatic
        fun parseMillisDate(s: String): Date {
            try {
                // The input is in seconds and is truncated toward zero to milliseconds: "1.2345"
                // gives 1234 ms. Non-numeric text throws IllegalArgumentException.
                return dateFromMillis(BigDecimal(s).setScale(3, RoundingMode.DOWN).movePointRight(3).longValue())
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("timestamp is not millis format ".plus(s))
            }
        }

        @JvmStatic
        fun lifecycleScopeOf(n: HasLifecycle): LifecycleCoroutineScopeImpl {
            val lifecycle: Lifecycle = n.getLifecycle()
            val scopeReference: ScopeReference = lifecycle.internalScopeRef
            // The compare-and-set loop ensures only one scope is stored and registered per
            // lifecycle. A caller that loses the race returns the winner's scope, and its own
            // scope is never registered.
            while (true) {
                val existing = (scopeReference.value as AtomicReference<LifecycleCoroutineScopeImpl?>).get()
                if (existing != null) {
                    return existing
                }
                val context: CoroutineContext = SupervisorJob() + Dispatchers.Main.immediate
                val newScope = LifecycleCoroutineScopeImpl(lifecycle, context)
                val reference = scopeReference.value as AtomicReference<LifecycleCoroutineScopeImpl?>
                do {
                    if (reference.compareAndSet(null, newScope)) {
                        newScope.register()
                        return newScope
                    }
                } while (reference.get() == null)
            }
        }

        @JvmStatic
        fun <T> randomElement(set: Set<T>, random: Random): T {
            // An empty set throws, because nextInt(0) is invalid. Picking an element walks the
            // iterator, so the cost is linear in the set size.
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
        fun formatIso8601(date: Date): String {
            val a1 = ISO8601Utils.TIMEZONE_UTC
            val gregorianCalendar = GregorianCalendar(a1, Locale.US)
            gregorianCalendar.setTime(date)
            // Capacity is 23 characters for the date and time plus 1 for 'Z', or 6 for a "+hh:mm"
            // offset.
            val i2 = if (a1.getRawOffset() == 0) 1 else 6
            val stringBuilder: StringBuilder = StringBuilder(i2 + 23)
            ISO8601Utils.padInt(stringBuilder, gregorianCalendar.get(1), 4)
            val c = '-'
            stringBuilder.append(c)
            // Calendar months are zero-based, hence the +1.
            ISO8601Utils.padInt(stringBuilder, gregorianCalendar.get(2) + 1, 2)
            stringBuilder.append(c)
            ISO8601Utils.padInt(stringBuilder, gregorianCalendar.get(5), 2)
            stringBuilder.append('T')
            ISO8601Utils.padInt(stringBuilder, gregorianCalendar.get(11), 2)
            stringBuilder.append(':')
            ISO8601Utils.padInt(stringBuilder, gregorianCalendar.get(12), 2)
            stringBuilder.append(':')
            ISO8601Utils.padInt(stringBuilder, gregorianCalendar.get(13), 2)
            stringBuilder.append('.')
            ISO8601Utils.padInt(stringBuilder, gregorianCalendar.get(14), 3)
            val offset = a1.getOffset(gregorianCalendar.getTimeInMillis())
            // UTC has a zero offset, so the output ends in 'Z', as in yyyy-MM-ddTHH:mm:ss.SSSZ.
            if (offset != 0) {
                val minutes = offset / 60000
                val hours = Math.abs(minutes / 60)
                val abs = Math.abs(minutes % 60)
                stringBuilder.append(if (offset >= 0) '+' else c)
                ISO8601Utils.padInt(stringBuilder, hours, 2)
                stringBuilder.append(':')
                ISO8601Utils.padInt(stringBuilder, abs, 2)
            } else {
                stringBuilder.append('Z')
            }
            return stringBuilder.toString()
        }

        @JvmStatic
        fun combineHash(i1: Int, o: Any?): Int {
            var i = 0
            if (o != null) {
                i = o.hashCode()
            }
            return i1 * 37 + i
        }

        /**
         * Hashes are sorted, so equal hashes sit next to each other. After the binary search lands
         * in such a run, both sides are scanned for an equal value. If none matches, the result is
         * the inverted index just past the run.
         */
        @JvmStatic
        fun indexOfEntry(qf1: ClientCallback, o: Any?, i1: Int): Int {
            val k = qf1.size
            if (k == 0) {
                return -1
            }
            val i4 = try {
                binarySearchInt(k, i1, qf1.hashes)
            } catch (e: IndexOutOfBoundsException) {
                throw ConcurrentModificationException()
            }
            if (i4 < 0 || o == qf1.values[i4]) {
                return i4
            }
            var end = i4 + 1
            while (end < k && qf1.hashes[end] == i1) {
                if (o == qf1.values[end]) {
                    return end
                }
                end++
            }
            var start = i4 - 1
            while (start >= 0 && qf1.hashes[start] == i1) {
                if (o == qf1.values[start]) {
                    return start
                }
                start--
            }
            return end.inv()
        }

        @JvmStatic
        fun isUpperAsciiAt(i1: Int, s: String): Boolean {
            // i1 must be inside s, or this throws StringIndexOutOfBoundsException.
            val char = s[i1]
            return char in 'A'..'Z'
        }
    }
}
