/*
 * Gathers unrelated static helpers in one companion. It holds a Retrofit converter that parses a
 * response body's text as a Short, and adapters that run Database blocks on Room's connection pool
 * in suspending, continuation-passing or blocking form. It also covers column lookups on a
 * SqlCursor, analytics events for rate and permission prompts, kotlin-reflect type enhancement and
 * projection helpers, coroutine Job cancellation, a logcat dump to a file, and small byte, hex and
 * range utilities. The companion holds no mutable state, and its three instances differ only in
 * mode. getColumnIndexOrThrow builds on getColumnIndex, and each Room adapter wraps the raw
 * SQLiteConnection in a Database before calling the block.
 */
package max

import android.database.Cursor
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import com.google.android.gms.common.api.Status
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import okhttp3.ResponseBody
import retrofit2.Converter
import kotlin.Result
import androidx.sqlite.db.SupportSQLiteQuery
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaAnnotation
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

/**
 * Converts a Retrofit ResponseBody to a Short; mode is stored, but convert does not read it.
 */
class SharedHelpers(val mode: Int) : Converter<ResponseBody, Short> {

    /**
     * The no-argument constructor sets mode to 13.
     */
    constructor() : this(13) {
        HashMap<Any?, Any?>()
    }

    override fun convert(o: ResponseBody): Short {
        // Reads the whole body as a string and parses it with toShort, so "42" gives 42, while
        // surrounding whitespace, non-numeric text or a value past 32767 throws
        // NumberFormatException.
        return o.string().toShort()
    }

    companion object {
        /**
         * Shared instances with modes 0, 1 and 2.
         */
        @JvmField
        val DATA_SOURCE = SharedHelpers(0)
        @JvmField
        val FLOW_SOURCE = SharedHelpers(1)
        @JvmField
        val RX_GENERATION_FUNC = SharedHelpers(2)

        /** Runs the block in a write transaction, through Room's own coroutine transaction. */
        @JvmStatic
        suspend fun <R> runInTransaction(db: RoomDatabase, block: suspend () -> R): R =
            performInTransactionSuspending(db, block)

        /** Runs the block on a reader or writer connection of Room's pool, in a transaction if asked. */
        suspend fun <R> runTransactionBlock(
            callable: (Database) -> R,
            database: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean
        ): R = performSuspending(database, isReadOnly, inTransaction) { callable(Database(it)) }

        /** Adapts a DAO's (Database) -> R block to Room's connection callbacks (createLiveData, createFlow). */
        @JvmStatic
        fun <R> onConnection(block: (Database) -> R): (androidx.sqlite.SQLiteConnection) -> R = { block(Database(it)) }

        /** The same for the DAOs' Java code, which passes its continuation first. */
        @JvmStatic
        fun <R> runTransactionBlock(
            continuation: Continuation<R>,
            callable: (Database) -> R,
            database: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean
        ): Any? = suspend { runTransactionBlock(callable, database, isReadOnly, inTransaction) }
            .startCoroutineUninterceptedOrReturn(continuation)

        /**
         * Returns an open Cursor that the caller must close.
         */
        @JvmStatic
        fun queryCursor(
            db: RoomDatabase,
            vr: SupportSQLiteQuery
        ): Cursor {
            // The query runs synchronously, so Room's checks reject calls from the main thread and
            // from inside a suspending transaction before the writable database is opened.
            db.assertNotMainThread()
            db.assertNotSuspendingTransaction()
            return db.openHelper.writableDatabase.query(vr)
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> wrapFailure(e: Any?): Result<T> {
            // A HandledFailure becomes a failed Result carrying its cause. Any other value, null
            // included, is cast unchecked to T and wrapped as success, so a wrong type shows up
            // only when the caller reads it.
            if (e is HandledFailure) return Result.failure(e.cause)
            return Result.success(e as T)
        }

        fun logRateAppEvent(p: AnalyticsTracker, i: Int) {
            // Codes 1 to 3 pick the Submitted value; any other code throws NullPointerException
            // before anything is tracked.
            val str = when (i) {
                1 -> "Later"
                2 -> "Never"
                3 -> "Dismissed"
                else -> throw NullPointerException()
            }
            p.track("User - Rate app", Collections.singletonMap("Submitted", str))
        }

        fun logPermissionEvent(p: AnalyticsTracker, i: Int, l: PermissionResult, l1: ScreenName?) {
            // Codes 1 to 11 map to permission names, so 5 gives "Storage"; any other code throws
            // before tracking.
            val str = when (i) {
                1 -> "Camera"
                2 -> "Microphone"
                3 -> "Phone"
                4 -> "Call log"
                5 -> "Storage"
                6 -> "Contacts"
                7 -> "Location"
                8 -> "Notifications"
                9 -> "Battery optimization"
                10 -> "Calendar"
                11 -> "Photos"
                else -> throw NullPointerException()
            }
            // Mutable so that the optional From entry can be added.
            val properties = mutableMapOf(
                "Name" to str,
                "Result" to l.label
            )
            // From is sent only when a screen is given.
            if (l1 != null) {
                properties.put("From", l1.title)
            }
            p.track("User - Permission", properties)
        }

        @JvmStatic
        fun applyNullabilityAnnotation(qn: UnwrappedType, g: KotlinType?): UnwrappedType {
            // An already enhanced type is first unwrapped to its origin, so enhancements never
            // nest and the new g replaces the old one. With a null g, the bare origin comes back.
            if (qn is TypeWithEnhancement) {
                return applyNullabilityAnnotation(qn.origin, g)
            }
            // No wrapper is made when g is null or equals the type itself.
            if (g != null && g != qn) {
                return when (qn) {
                    is SimpleType -> {
                        SimpleTypeWithEnhancement(qn, g)
                    }
                    is FlexibleType -> {
                        FlexibleTypeWithEnhancement(qn, g)
                    }
                    else -> {
                        // Only SimpleType and FlexibleType can be wrapped; any other UnwrappedType
                        // throws here.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            return qn
        }

        @Throws(IOException::class)
        fun dumpLogcat(file: File) {
            val builder = ProcessBuilder()
            // -d dumps the current buffer and exits instead of following the log, so the read loop
            // below ends. threadtime prefixes each line with time, process and thread ids.
            builder.command("logcat", "-d", "-v", "threadtime")
            // Merges stderr into the stream read below, so error output lands in the file too.
            builder.redirectErrorStream(true)
            var process: Process? = null
            try {
                FileOutputStream(file).use { stream ->
                    BufferedWriter(OutputStreamWriter(stream, "UTF-8")).use { writer ->
                        val started = builder.start()
                        // Kept outside the use blocks so that finally can destroy the process even
                        // if reading or writing fails.
                        process = started
                        BufferedReader(InputStreamReader(started.inputStream, "UTF-8")).use { reader ->
                            for (line in reader.lineSequence()) {
                                // Each line is rewritten with a plain \n ending, whatever ending
                                // logcat produced.
                                writer.append(line)
                                writer.append("\n")
                            }
                        }
                    }
                }
            } finally {
                process?.destroy()
            }
        }

        fun hexDigitValue(ch: Char): Int {
            return when {
                // Maps one character to 0–15 regardless of case; for example, 'c' gives 2 + 10 =
                // 12.
                ch in '0'..'9' -> ch - '0'
                ch in 'a'..'f' -> ch - 'a' + 10
                ch in 'A'..'F' -> ch - 'A' + 10
                else -> throw IllegalArgumentException("Unexpected hex digit: $ch")
            }
        }

        fun bytesToHex(bytes: ByteArray, start: Int, end: Int): String {
            val sb = StringBuilder()
            // Covers indices start until end, excluding end. Each byte becomes two lowercase hex
            // digits plus a space, so bytes 0x0A and -1 give "0a ff " with a trailing space.
            for (i in start until end) {
                sb.append(String.format("%02x ", bytes[i]))
            }
            return sb.toString()
        }

        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException) {
            // A context without a Job is left alone; otherwise cancelling the Job with cause also
            // cancels its children.
            val job = context[Job]
            if (job == null) return
            job.cancel(cause)
        }

        fun cancelChildJobs(context: CoroutineContext) {
            val job = context[Job]
            if (job == null) return
            val children = job.children
            // Cancels only the children, with no cause, and leaves the parent Job running.
            children.forEach { child ->
                child.cancel(null)
            }
        }

        fun clamp(v: Int, min: Int, max: Int): Int {
            // Assumes min <= max; otherwise the min check wins, so clamp(5, 10, 0) gives 10.
            return if (v < min) min else if (v > max) max else v
        }

        @JvmStatic
        fun getColumnIndex(c: SqlCursor, name: String): Int {
            // Returns the first exact match, so duplicate names resolve to the lowest index.
            val columnCount = c.getColumnCount()
            for (i in 0 until columnCount) {
                if (name == c.getColumnName(i)) return i
            }
            // fall back to the column name wrapped in back quotes
            val quotedName = "`$name`"
            val quotedColumnCount = c.getColumnCount()
            for (i in 0 until quotedColumnCount) {
                if (quotedName == c.getColumnName(i)) return i
            }
            // -1 means the name was found in neither form; getColumnIndexOrThrow turns it into an
            // exception.
            return -1
        }

        @JvmStatic
        fun withFallbackAdapter(nk: TypeProjection, ik: TypeParameterDescriptor?): TypeProjection {
            // Invariant projections, and every projection when no parameter descriptor is given,
            // are returned unchanged.
            if (ik != null && nk.getProjectionKind() != Variance.INVARIANT) {
                // A use-site variance equal to the declared one is redundant, so the projection is
                // rebuilt from the bare type. A star projection keeps its type behind an unlocked
                // lazy wrapper.
                if (ik.getVariance() == nk.getProjectionKind()) {
                    if (nk.isStarProjection()) {
                        return TypeProjectionImpl(LazyWrappedType(LockBasedStorageManager.NO_LOCKS) { nk.getType() })
                    }
                    return TypeProjectionImpl(nk.getType())
                }
                // A variance that differs from the declared one is replaced by a captured type
                // built from the projection.
                return TypeProjectionImpl(CapturedTypeConstructorKt.createCapturedType(nk))
            }
            return nk
        }

        fun dropFtsSyncTriggers(db: Database) {
            // All names are collected and the statement closed before any DROP runs, so the schema
            // does not change while the sqlite_master scan is open.
            val triggers = buildList {
                db.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                    while (cursor.step()) {
                        add(cursor.getText(0))
                    }
                }
            }
            // Remove all triggers that are Room's FTS content sync triggers.
            for (triggerName in triggers) {
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    // IF EXISTS keeps the drop from failing if a listed trigger is already gone.
                    db.connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectJavaAnnotation> {
            // The list is presized to the array length, and each annotation gets its own wrapper,
            // in order.
            return annotations.mapTo(ArrayList(annotations.size)) { ReflectJavaAnnotation(it) }
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: SqlCursor, name: String): Int {
            val index = getColumnIndex(c, name)
            if (index >= 0) {
                return index
            }
            // The message lists every column the cursor holds, for example "Column 'x' does not
            // exist. Available columns: [id, name]".
            val columnCount = c.getColumnCount()
            val availableColumns = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                availableColumns.add(c.getColumnName(i))
            }
            val columnList = availableColumns.joinToString()
            throw IllegalArgumentException(
                "Column '$name' does not exist. Available columns: [$columnList]"
            )
        }

        @JvmStatic
        fun unwrapDelegate(receiver: KotlinType): KotlinType? = (receiver as? TypeWithEnhancement)?.enhancement

        @JvmStatic
        fun requireJob(context: CoroutineContext): Job {
            // Unlike cancelJob, a missing Job is an error here.
            return context[Job] ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        }

        fun readLongBigEndian(length: Int, block: ByteArray): Long {
            var ret: Long = 0
            // Reads the eight bytes from index length to length+7, most significant first. The
            // 0xff mask stops sign extension, so bytes 00 00 00 00 00 00 01 ff give 511. The array
            // must hold at least length+8 bytes, or the read throws.
            ret = ((block[length].toLong() and 0xffL) shl 56) or
                    ((block[length + 1].toLong() and 0xffL) shl 48) or
                    ((block[length + 2].toLong() and 0xffL) shl 40) or
                    ((block[length + 3].toLong() and 0xffL) shl 32) or
                    ((block[length + 4].toLong() and 0xffL) shl 24) or
                    ((block[length + 5].toLong() and 0xffL) shl 16) or
                    ((block[length + 6].toLong() and 0xffL) shl 8) or
                    (block[length + 7].toLong() and 0xffL)
            return ret
        }

        fun isFromSource(ev: MotionEvent, source: Int): Boolean {
            // True only when every bit of source is set in the event's source, so a composite
            // source constant matches only if all its bits are present.
            return (ev.source and source) == source
        }

        /** Runs the block on a connection of Room's pool and waits for it, in a transaction if asked. */
        @JvmStatic
        fun <R> createTransactionFlow(
            database: RoomDatabase,
            isReadOnly: Boolean,
            inTransaction: Boolean,
            callable: (Database) -> R
        ): R = performBlocking(database, isReadOnly, inTransaction) { callable(Database(it)) }
    }
}
