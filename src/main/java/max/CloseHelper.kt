/*
 * Gathers stand-alone helpers in one object: a Retrofit body converter and a map factory,
 * character and radix checks, Base32 encoding, color lookups and a darkness test, stream copying,
 * font metadata lookup, flow and channel-segment utilities, duration encoding and Kotlin
 * reflection erasure. Most methods depend only on their arguments. The only shared state is the
 * set of marker objects and a per-thread scratch array used by isColorDark. readAllBytes hands its
 * work to copyStream, and jvmErasure and jvmErasureOfType call each other to resolve nested
 * type-parameter bounds.
 */
package max

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.pow
import kotlin.ranges.IntRange
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.ResponseBody
import retrofit2.Converter
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import androidx.emoji2.text.flatbuffer.MetadataList
import androidx.core.graphics.ColorUtils
import com.google.android.material.resources.MaterialAttributes
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.scope.Scope

object CloseHelper : Converter<Any?, Any?>, Factory<Any?> {

    /** A unique marker value, named in its toString. */
    private class Marker(val name: String) {
        /**
         * Markers are compared by identity, so two markers with the same name are still different
         * values; the name only shows up when the marker is printed.
         */
        override fun toString() = "<$name>"
    }

    val HEADER_BYTES: ByteArray = byteArrayOf(-96, 0, 0, 3, 8)

    /**
     * Each call returns a new, empty map that keeps keys in insertion order, so callers never
     * share one instance.
     */
    override fun construct(): Any? {
        return LinkedHashMap<Any?, Any?>()
    }

    /**
     * Reads the whole body as text and parses it as a decimal Integer; text that is not a number
     * makes the parse throw NumberFormatException.
     */
    override fun convert(o: Any?): Any? {
        return Integer.valueOf((o as ResponseBody).string())
    }

    /**
     * Equal characters match at once; case folding is tried only when ignoreCase is set.
     */
    fun charsEqual(ch1: Char, ch2: Char, ignoreCase: Boolean): Boolean {
        if (ch1 == ch2) {
            return true
        }
        if (!ignoreCase) {
            return false
        }
        val upperCh1: Char = Character.toUpperCase(ch1)
        val upperCh2: Char = Character.toUpperCase(ch2)
        // The second comparison catches characters whose upper-case forms differ but whose
        // lower-case forms agree, for example 'k' and the Kelvin sign U+212A, which both
        // lower-case to 'k'.
        return upperCh1 == upperCh2 || Character.toLowerCase(upperCh1) == Character.toLowerCase(upperCh2)
    }

    /**
     * Accepts 2 through 36 inclusive; any other radix throws, and the message prints the allowed
     * range.
     */
    fun checkRadix(radix: Int) {
        if (!(2 <= radix && radix < 37)) {
            throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
        }
    }

    val CLOSED: Any = Marker("CLOSED")
    val NULL: Any = Marker("NULL")
    val UNINITIALIZED: Any = Marker("UNINITIALIZED")
    val DONE: Any = Marker("DONE")

    fun base32Encode(bytes: ByteArray): String {

        // The 32 symbols are indexed by each 5-bit group, so the value v is written as
        // alphabet[v].
        val alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUV"
        val padding = "======"

        var paddingChars = 0


        // Gives the number of '=' characters for the last partial group and also the number of
        // zero bytes appended. For 1 input byte it is (8 - 1.6).toInt() % 8 = 6; for a multiple of
        // 5 bytes it is 0. An empty array gives 0 and the result is an empty string.
        paddingChars = (8 - ((bytes.size % 5) * 1.6)).toInt() % 8

        // The appended zero bytes let the last group read all five of its bytes without leaving
        // the array.
        val newBytes = ByteArray(bytes.size + paddingChars)

        System.arraycopy(bytes, 0, newBytes, 0, bytes.size)


        val output = StringBuilder()
        // Each step packs 5 bytes into a 40-bit value and writes eight 5-bit symbols, most
        // significant first.
        for (i in bytes.indices.step(5)) {
            //40 bits = 5 bytes
            val buffer: Long = ((newBytes[i].toLong() and 0xFF) shl 32) +
                    ((newBytes[i + 1].toLong() and 0xFF) shl 24) +
                    ((newBytes[i + 2].toLong() and 0xFF) shl 16) +
                    ((newBytes[i + 3].toLong() and 0xFF) shl 8) +
                    (newBytes[i + 4].toLong() and 0xFF)

            output.append(alphabet[((buffer shr 35) and 0x1F).toInt()])
            output.append(alphabet[((buffer shr 30) and 0x1F).toInt()])
            output.append(alphabet[((buffer shr 25) and 0x1F).toInt()])
            output.append(alphabet[((buffer shr 20) and 0x1F).toInt()])
            output.append(alphabet[((buffer shr 15) and 0x1F).toInt()])
            output.append(alphabet[((buffer shr 10) and 0x1F).toInt()])
            output.append(alphabet[((buffer shr 5) and 0x1F).toInt()])
            output.append(alphabet[(buffer and 0x1F).toInt()])

        }

        // The symbols that only encode the zero fill are cut off and replaced by the same number
        // of '=' characters. For one input byte the 8 symbols become 2 symbols plus "======".
        return output.substring(0, output.length - paddingChars) + padding.substring(0, paddingChars)
    }

    /**
     * Return a [MutableSharedFlow]; bit 1 of [flags] disables the replay
     */
    fun <T> createReplayBuffer(flags: Int): MutableSharedFlow<T> {
        // Only the lowest bit of flags is tested. When it is clear the flow replays the last value
        // to new subscribers; when it is set, nothing is replayed.
        var replay =
            if ((flags and 1) == 0) {
                1
            } else {
                0
            }
        require(replay >= 0) { "replay cannot be negative, but was $replay" }
        val capacity: Int = if (replay >= 0) replay else Int.MAX_VALUE
        // capacity always equals replay here, so the extra buffer capacity works out to 0 and the
        // flow holds at most the replayed value.
        return MutableSharedFlow<T>(replay, capacity - replay)
    }

    /**
     * Any exception from the Koin lookup is turned into MissingAndroidContextException, which
     * tells the caller to register a Context with androidContext().
     */
    fun resolveContext(scope: Scope): Context =
        try {
            scope.get<Context>(Context::class, null, null)
        } catch (e: Exception) {
            throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
        }


    val RESOLUTION_ANCHOR_PROVIDER = MultiTypeHolder("ResolutionAnchorProvider", 6)

    val NO_VALUE: Any = Marker("NO_VALUE")

    val NONE: Any = Marker("NONE")
    val PENDING: Any = Marker("PENDING")

    /**
     * Drops a value that equals the one just emitted, so collectors see only real changes.
     */
    fun ensureSafe(source: Flow<Any?>): Flow<Any?> = source.distinctUntilChanged()


    fun applyAlpha(alpha: Float, backgroundColor: Int, foregroundColor: Int): Int {
        // Scales the foreground's own alpha by the factor: a fully opaque foreground with alpha
        // 0.5 becomes round(127.5) = 128. The result is then laid over the background.
        val composited: Int = ColorUtils.setAlphaComponent(foregroundColor, Math.round(Color.alpha(foregroundColor) * alpha))
        return ColorUtils.compositeColors(composited, backgroundColor)
    }

    fun isBlankChar(c: Char): Boolean {
        // Checking both catches Java whitespace such as tab and newline, and also Unicode space
        // characters such as the no-break space, which isWhitespace rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c)
    }

    val STDLIB_CLASS_FINDER = MultiTypeHolder("StdlibClassFinder", 6)

    fun getColorAttr(view: View, attr: Int): Int {
        val context: Context = view.context
        // Throws when the theme does not define the attribute; the view's class name is passed
        // along for the error message.
        val attrValue: TypedValue = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, view.javaClass.getCanonicalName())
        // If the attribute is a reference to a color resource, return the color
        if (attrValue.resourceId != 0) {
            return context.getColor(attrValue.resourceId)
        }
        // Else the attribute is a color literal, return the color data
        return attrValue.data
    }

    fun checkArgument(v: Boolean) {
        if (!v) {
            throw IllegalArgumentException()
        }
    }


    /**
     * Unlike getColorAttr, an attribute the theme does not define gives fallbackValue instead of
     * throwing.
     */
    fun getColorFromAttr(context: Context, attr: Int, fallbackValue: Int): Int {
        val typedValue = MaterialAttributes.resolve(context, attr)
        var customColor: Int? = null
        if (typedValue != null) {
            val customColorResId: Int =
                typedValue.resourceId
            customColor = if (customColorResId != 0) {
                context.getColor(customColorResId)
            } else {
                typedValue.data
            }
        }
        val returnColor: Int? = customColor
        return returnColor ?: fallbackValue
    }

    /**
     * One three-element array per thread, so isColorDark reuses it across calls and threads never
     * write over each other's values.
     */
    private val XYZ_SCRATCH = ThreadLocal<DoubleArray>()

    // Return value above threshold (light or dark)
    private const val Y_THRESHOLD = 0.5
    private const val SRGB = 255.0

    fun isColorDark(color: Int): Boolean {
        val isDark: Boolean
        // Fully transparent is never treated as dark. Other colors are judged only on their RGB
        // channels; alpha is ignored.
        isDark = if (color == Color.TRANSPARENT) {
            false
        } else {
            // Per-thread scratch array for the XYZ values
            val tempArray = XYZ_SCRATCH
            var mChannels = tempArray.get() as DoubleArray?
            if (mChannels == null) {
                mChannels = DoubleArray(3)
                tempArray.set(mChannels)
            }
            // Get CIE XYZ value for comparison against threshold
            val r: Int = Color.red(color)
            val g: Int = Color.green(color)
            val b: Int = Color.blue(color)
            val outXyz = mChannels
            require(outXyz.size == 3) { "outXyz must have a length of 3." }

            // First convert the RGB color to sRGB.
            var rf: Double = r / SRGB
            var gf: Double = g / SRGB
            var bf: Double = b / SRGB

            // Then normalize the r, g, b channels to the linear RGB space.
            rf = if (rf < 0.04045) rf / 12.92 else ((rf + 0.055) / 1.055).pow(2.4)
            gf = if (gf < 0.04045) gf / 12.92 else ((gf + 0.055) / 1.055).pow(2.4)
            bf = if (bf < 0.04045) bf / 12.92 else ((bf + 0.055) / 1.055).pow(2.4)

            // Then transform the linear RGB values to XYZ.
            outXyz[0] = 100 * (0.4124 * rf + 0.3576 * gf + 0.1805 * bf)
            outXyz[1] = 100 * (0.2126 * rf + 0.7152 * gf + 0.0722 * bf)
            outXyz[2] = 100 * (0.0193 * rf + 0.1192 * gf + 0.9505 * bf)
            // Only Y decides the result. White gives Y = 1.0 and returns false; mid gray 128 gives
            // about 0.216 and returns true.
            val y = outXyz[1] / 100
            // Pure red gives Y ≈ 0.2126 and counts as dark; pure green gives Y ≈ 0.7152 and does
            // not.
            y <= Y_THRESHOLD
        }
        return isDark
    }


    // Table tag "meta"
    private const val CHUNK_TYPE_META = 1835365473
    // Metadata ids "Emji" and "emji"
    private const val METADATA_ID = 1164798569
    private const val LOWERCASE_METADATA_ID = 1701669481

    @Throws(IOException::class)
    fun readMetadata(buffer: MappedByteBuffer): MetadataList {
        // Works on a duplicate, so the caller's buffer keeps its position; the file header is read
        // big-endian.
        val dup = buffer.duplicate()
        dup.order(ByteOrder.BIG_ENDIAN)
        // Skips the 4-byte header field in front of the table count.
        dup.position(dup.position() + 4)

        val numEntries = dup.short.toInt() and 0xffff
        // A count above 100 is rejected before any table record is read.
        if (numEntries > 100) {
            throw IOException("Cannot read metadata.")
        }
        // Skips the 6 bytes between the table count and the first table record.
        dup.position(dup.position() + 6)

        var offset: Long = -1
        var i = 0
        // Each table record is 16 bytes: tag, 4 skipped bytes, offset, 4 skipped bytes. The search
        // stops at the first record tagged as the meta table.
        while (i < numEntries) {
            val tag = dup.int
            dup.position(dup.position() + 4)
            val nextOffset = dup.int.toLong() and 0xffffffff
            dup.position(dup.position() + 4)

            if (CHUNK_TYPE_META == tag) {
                offset = nextOffset
                break
            }
            i++
        }

        if (offset != -1L) {
            // This sets the position to the absolute offset of the meta table.
            dup.position(dup.position() + (offset - dup.position()).toInt())
            // Skips 12 bytes of the meta table header to reach its entry count.
            dup.position(dup.position() + 12)
            val itemCount = dup.int.toLong() and 0xffffffff
            i = 0
            // Each entry is 12 bytes: id, offset and a third field that is read and dropped. An
            // entry's offset counts from the start of the meta table, not from the start of the
            // file.
            while (i < itemCount) {
                val id = dup.int
                val currentOffset = dup.int.toLong() and 0xffffffff
                dup.int
                if (METADATA_ID == id || LOWERCASE_METADATA_ID == id) {
                    dup.position((offset + currentOffset).toInt())

                    // The metadata is a little-endian FlatBuffer: its root table is read from here.
                    return MetadataList.getRootAsMetadataList(dup)
                }
                i++
            }
        }
        // Reached when there is no meta table or no entry with either metadata id.
        throw IOException("Cannot read metadata.")
    }

    @Throws(IOException::class)
    fun readAllBytes(stream: InputStream): ByteArray {
        // available() is only a size hint; the buffer starts at 8192 bytes or more and grows as
        // needed.
        val buffer = ByteArrayOutputStream(Math.max(8192, stream.available()))
        copyStream(stream, buffer)
        return buffer.toByteArray()
    }

    fun roundDoubleToInt(value: Double): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // Values outside the Int range clamp to its limits, so 3.0E9 gives Int.MAX_VALUE. Values
        // inside it round half up: 2.5 gives 3 and -2.5 gives -2.
        if (value > 2.147483647E9) {
            return Int.MAX_VALUE
        }
        if (value < -2.147483648E9) {
            return Int.MIN_VALUE
        }
        return Math.round(value).toInt()
    }

    fun roundFloatToInt(value: Float): Int {
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        }
        // NaN is rejected here, before Math.round, which would otherwise map it to 0.
        return Math.round(value)
    }

    @JvmStatic
    fun logOpenLinkEvent(tracker: AnalyticsTracker, linkType: Int) {
        // Only types 1 to 4 are logged; any other value throws before the tracker is called.
        val eventName = when (linkType) {
            1 -> "Create account"
            2 -> "Service status"
            3 -> "Reset password"
            4 -> "Upgrade account"
            else -> throw NullPointerException()
        }

        val parameters = Collections.singletonMap("Type", eventName)
        tracker.logEvent("User - Account - Open link", parameters)
    }


    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        val data = ByteArray(8192)
        // read returns -1 at end of stream, which ends the loop. A read of 0 bytes writes nothing
        // and reads again.
        var count: Int = input.read(data)

        while (count >= 0) {
            output.write(data, 0, count)
            count = input.read(data)
        }
    }

    /**
     * With no pending failure, a close error is thrown to the caller. With one, the close error is
     * attached to cause as suppressed, so the original failure is not lost.
     */
    fun closeFinally(closeable: Closeable?, cause: Throwable?) = when {
        closeable == null -> Unit
        cause == null -> closeable.close()
        else -> try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }


    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }


    fun isProcessCanceled(exception: Throwable): Boolean {
        var clazz: Class<*>? = exception.javaClass
        do {
            // Matching by canonical name walks the whole superclass chain without needing that
            // class on the classpath. Anonymous and local classes have a null canonical name and
            // never match.
            if (clazz!!.canonicalName in listOf("com.intellij.openapi.progress.ProcessCanceledException")) {
                return true
            }
            clazz = clazz.superclass
        } while (clazz != null)
        return false
    }

    fun createFlow(source: Flow<Any?>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<Any?> {
        return when {
            // A rendezvous or optional channel that suspends needs no extra operator
            (capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND -> source
            else -> source.buffer(capacity, onBufferOverflow).flowOn(context)
        }
    }

    fun setArrayElement(arr: Array<Any?>, index: Long, value: Any?) {
        // The mask wraps the index only when the array length is a power of two. With length 8,
        // index 10 goes to slot 10 and 7 = 2.
        arr[index.toInt() and (arr.size - 1)] = value
    }

    fun findSegment(segment: ChannelSegment<*>, id: Long, segmentFactory: Function2<Long, ChannelSegment<*>, ChannelSegment<*>>): Any? {
        var jw: ChannelSegment<*> = segment
        // Moves forward until it reaches a segment whose id is at least id and that is not
        // removed; the segment found may have a higher id than requested.
        while (jw.segmentId < id || jw.isRemoved()) {
            val legacy = LinkedListNode.nextUpdater
            val next: Any? =
                legacy.get(jw)
            // The list has been closed; the CLOSED marker goes back to the caller instead of a
            // segment.
            if (next === CLOSED) return CLOSED
            var curNext = next as ChannelSegment<*>?
            if (curNext == null) {
                // The next node is not linked, try to create a new segment and CAS it.
                val newNext: ChannelSegment<*> = segmentFactory(jw.segmentId + 1, jw)
                // The CAS only succeeds while the next link is still null; if it fails and the
                // link is still null, it is tried again.
                do {
                    if ((
                                legacy.compareAndSet(
                                    jw,
                                    null,
                                    newNext
                                )
                                )
                    ) {
                        // The current segment may have been marked removed while the new one was
                        // linked; remove() is called again now that it has a successor.
                        if (jw.isRemoved()) jw.remove()
                        curNext = newNext
                        break
                    }
                } while (legacy.get(jw) == null)
                // Another segment was linked meanwhile, read it again
                if (curNext == null) continue
            }
            jw = curNext
        }
        return jw
    }

    /**
     * `flowOn` operator implementation
     */
    fun Flow<Any?>.flowOnImpl(mi: CoroutineContext): Flow<Any?> {
        // A Job in the context is rejected before anything else; an empty context returns this
        // flow unchanged.
        require(mi[Job] == null) { "Flow context cannot contain job in it. Had $mi" }
        if (mi == EmptyCoroutineContext) return this
        // A buffering flow in the chain takes the context into its settings.
        return flowOn(mi)
    }

    fun toRawDuration(d: Long, queryOp: TimeUnit): Long {
        val nanos = TimeUnit.NANOSECONDS
        // Durations that fit are stored in nanoseconds, all others in milliseconds
        val convertedDurationTo1ns = queryOp.convert(4611686018426999999L, nanos)
        if (-convertedDurationTo1ns <= d && d <= convertedDurationTo1ns) {
            val t1ns = nanos.convert(d, queryOp)

            // Nanosecond values are stored shifted left with the low bit 0. For example 5 SECONDS
            // gives 5,000,000,000 ns shl 1 = 10,000,000,000.
            return t1ns shl 1
        }
        val t1ms = TimeUnit.MILLISECONDS.convert(d, queryOp)
        // Millisecond values are clamped first, then encoded with the low bit 1, so the low bit
        // tells the two units apart.
        return encodeDurationInterval(t1ms.coerceIn(-4611686018427387903L, 4611686018427387903L))
    }

    fun encodeDurationInterval(value: Long): Long {
        return ((value shl 1) + 1)
    }


    fun <T> buffered(b1: Flow<T>, i0: Int): Flow<T>
    {
        var i = i0
        // Allowed values are any non-negative size, -2 (BUFFERED) and -1 (CONFLATED); anything
        // else throws.
        require(i >= 0 || i == -2 || i == -1) { "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $i" }
        val l1: BufferOverflow
        if (i == -1) {
            // CONFLATED implies capacity = 0, conflate = true
            i = 0
            l1 = BufferOverflow.DROP_OLDEST
        } else {
            l1 = BufferOverflow.SUSPEND
        }
        // An existing buffering flow absorbs the settings instead of gaining another buffering
        // layer.
        return b1.buffer(i, l1)
    }

    suspend fun collectInScope(
        b1: Flow<Any?>,
        transform: suspend (value: Any?) -> Unit
    ) {

        // When a new value arrives, the transform still running for the previous value is
        // cancelled before the new one starts.
        b1.collectLatest { value -> transform(value) }

    }

    /**
     * Collects the flow into [collector] and returns the exception thrown upstream, or null when
     * collection completed; exceptions from the collector itself and cancellation are rethrown
     */
    @OptIn(InternalCoroutinesApi::class)
    suspend fun Flow<Any?>.collectWithCancel(collector: FlowCollector<Any?>): Throwable? {
        // Holds the exception recorded while the wrapped collector runs, so the catch block can
        // tell where a failure came from.
        val qk = Ref.ObjectRef<Throwable>()
        try {
            collect(CatchingFlowCollector(collector, qk))
            return null
        } catch (e: Throwable) {
            val q = qk.element
            // If the caught exception is the recorded one, it is rethrown unchanged.
            if (q != null && q.equals(e)) throw e
            val q2 = coroutineContext[Job]
            val cancellationException = if (q2 != null && q2.isCancelled) q2.getCancellationException() else null
            // Cancellation of the collecting coroutine's own Job is rethrown rather than returned.
            if (q2 != null && q2.isCancelled && cancellationException != null && cancellationException.equals(e)) throw e
            // With nothing recorded, the exception came from upstream and is returned to the
            // caller.
            if (q == null) return e
            // A cancellation that follows a recorded failure is added to that failure as
            // suppressed, and the recorded failure is thrown.
            if (e is CancellationException) {
                q.addSuppressed(e)
                throw q
            }
            e.addSuppressed(q)
            throw e
        }
    }


    fun KClassifier.jvmErasure(): KClass<*> {
        return when (val type = this) {
            is KClass<*> -> type
            is KTypeParameter -> {
                val upperBounds = type.upperBounds
                // Prefers the first bound that is a concrete class, meaning not an interface and
                // not an annotation. For T : Comparable<T> no such bound exists, so the first
                // bound, Comparable, is used.
                val suitableUpperBound = upperBounds.firstOrNull { upperBound ->
                    val descriptor = (upperBound.classifier as? KClass<*>)?.java
                    descriptor != null && !descriptor.isInterface && !descriptor.isAnnotation
                }

                val upperBound = suitableUpperBound ?: upperBounds.firstOrNull()

                // Recursing through the bound resolves chains such as T : U. A parameter with no
                // bounds falls back to Any.
                if (upperBound != null) jvmErasureOfType(upperBound) else Any::class
            }
            else -> throw UnsupportedOperationException("Cannot calculate JVM erasure for type: $this")
        }
    }

    fun jvmErasureOfType(type: KType): KClass<*> {
        val l = type.classifier
        // A type with no classifier throws instead of producing a class.
        return l?.jvmErasure() ?: throw UnsupportedOperationException("Cannot calculate JVM erasure for type: $type")
    }

}
