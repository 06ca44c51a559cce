/*
 * Static helpers of mixed purpose. They include level-gated wrappers over android.util.Log that
 * share the mutable logLevel threshold, a plural-string setter for a search result count, and a
 * comparator check for sorted collections. Others check for the CLOSED marker in coroutine segment
 * slots or pass through to kotlin-reflect type attributes. A UTF-8 validator reports partial
 * trailing sequences through decodeUtf8Tail and encodeUtf8Pair. Because logLevel is a static
 * field, changing it affects every logging caller at once.
 */
package max;

import com.google.common.collect.Ordering;
import com.google.common.collect.SortedMultiset;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.internal.Segment;

import android.util.Log;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.pjsip.RtpPacketLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public class LogUtils {

    public static SparseIntArray sparseCounts;

    public static int logLevel = Log.WARN;

    public static final void setSearchResultCount(TextView view, int count) {
        view.setText(view.getResources()
                .getQuantityString(R.plurals.service_provider_search_results, count, Integer.valueOf(count)));
    }

    public static void logDebug(String tag, String message) {
        if (LogUtils.isLoggable(Log.DEBUG)) {
            Log.d(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (LogUtils.isLoggable(Log.ERROR)) {
            Log.e(tag, message);
        }
    }

    public static void logErrorWithThrowable(String tag, String message, Throwable throwable) {
        if (LogUtils.isLoggable(Log.ERROR)) {
            Log.e(tag, message, throwable);
        }
    }

    public static void logVerbose(String tag, String message) {
        if (LogUtils.isLoggable(Log.VERBOSE)) {
            Log.v(tag, message);
        }
    }

    public static void logWarning(String tag, String message) {
        if (LogUtils.isLoggable(Log.WARN)) {
            Log.w(tag, message);
        }
    }

    /**
     * A message passes when its level is at or above logLevel. With the default WARN (5),
     * logWarning and logError write output, while logDebug (3) and logVerbose (2) are dropped.
     */
    public static boolean isLoggable(int level) {
        return logLevel <= level;
    }

    /**
     * Returns `true` if the collection is sorted by a comparator equal to the given one.
     */
    public static boolean hasSameComparator(Comparator comparator, Collection<?> collection) {
        // getClass here makes a null comparator or collection throw NullPointerException before
        // any check.
        comparator.getClass();
        collection.getClass();
        Comparator comparator2 = null;
        if (collection instanceof SortedSet) {
            SortedSet sortedSet = (SortedSet) collection;
            comparator2 = sortedSet.comparator();
            if (comparator2 == null) {
                // A SortedSet without its own comparator orders its elements naturally, so it is
                // compared as Ordering.natural(); collections that are neither kind return false.
                comparator2 = Ordering.natural();
            }
        } else if (collection instanceof SortedMultiset) {
            comparator2 = ((SortedMultiset) collection).comparator();
        } else {
            return false;
        }
        return comparator.equals(comparator2);
    }

    public static final String toLowerCaseName(RtpPacketLogger.LogFileType logFileType) {
        return logFileType.toString().toLowerCase(Locale.ROOT);
    }

    public static final Segment requireSegment(Object obj) {
        // The CLOSED symbol means the slot holds no segment and fails with IllegalStateException;
        // any other object is cast, so a non-Segment value throws ClassCastException.
        if (!(obj instanceof Symbol && "CLOSED".equals(((Symbol) obj).symbol))) {
            return (Segment) obj;
        }
        throw new IllegalStateException("Does not contain segment");
    }

    public static final boolean isEmptySegment(Object obj) {
        return obj instanceof Symbol && "CLOSED".equals(((Symbol) obj).symbol);
    }

    /**
     * Returns the attributes with their annotations attribute replaced by one holding the given annotations.
     */
    public static final TypeAttributes replaceAnnotations(TypeAttributes attributes,
            Annotations annotations) {
        // kotlin-reflect's own (served) implementation.
        return TypeAttributesKt.replaceAnnotations(attributes, annotations);
    }

    public static final TypeAttributes fromAnnotations(Annotations annotations) {
        return TypeAttributesKt.toDefaultAttributes(annotations);
    }

    /**
     * Returns 0 if the range is well-formed UTF-8, -1 if it is malformed, or else the state
     * of the incomplete sequence at its end.
     */
    public static int countValidUtf8(byte[] bytes, int i, int limit) {
        // Skips the leading run of ASCII bytes, which are non-negative as signed bytes; an
        // all-ASCII range returns 0 here.
        while (i < limit && bytes[i] >= 0) {
            i++;
        }
        if (i >= limit) {
            return 0;
        }
        while (i < limit) {
            int i3 = i + 1;
            byte lead = bytes[i];
            if (lead < 0) {
                // Signed leads below -32 start two-byte sequences; leads below -62 are overlong
                // and give -1, and the next byte must be a continuation byte (at most -65 signed).
                // Example: {0x41, (byte) 0xC3} with limit 2 skips 0x41, finds lead -61 with
                // nothing after it and returns -61.
                if (lead < -32) {
                    if (i3 >= limit) {
                        return lead;
                    }
                    if (lead >= -62) {
                        i += 2;
                        if (bytes[i3] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                } else if (lead < -16) {
                    // Fewer than two bytes follow this lead, so the range ends mid-sequence and
                    // decodeUtf8Tail reports its state instead of -1.
                    if (i3 >= limit - 1) {
                        return decodeUtf8Tail(bytes, i3, limit);
                    }
                    int i4 = i + 2;
                    byte b = bytes[i3];
                    // For three-byte leads, lead -32 needs a second byte of at least -96 to
                    // exclude overlong forms, and lead -19 needs one below -96 to exclude
                    // surrogate code points.
                    if (b <= -65 && ((lead != -32 || b >= -96) && (lead != -19 || b < -96))) {
                        i += 3;
                        if (bytes[i4] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                } else {
                    if (i3 >= limit - 2) {
                        return decodeUtf8Tail(bytes, i3, limit);
                    }
                    int i5 = i + 2;
                    byte b2 = bytes[i3];
                    if (b2 <= -65) {
                        // Shifting the lead into the top bits and offsetting the second byte by
                        // 112 lets one test of bits 30 and 31 reject four-byte sequences outside
                        // the valid code point range.
                        int i6 = (lead << 28) + (b2 + 112);
                        if (((i6 >> 30) & 3) == 0) {
                            int i7 = i + 3;
                            if (bytes[i5] <= -65) {
                                i += 4;
                                if (bytes[i7] <= -65) {
                                    continue;
                                }
                            }
                        }
                    }
                    return -1;
                }
            }
            i = i3;
        }
        return 0;
    }

    /**
     * Packs the first two bytes of an incomplete sequence into one state value, or returns -1 if they are malformed.
     */
    public static int encodeUtf8Pair(int i, int i2) {
        // The lead must be at most -12 and the next byte a continuation byte; the second byte is
        // moved to bits 8 and up and XORed with the lead so both fit in one int.
        if (i <= -12 && i2 <= -65) {
            return (i2 << 8) ^ i;
        }
        return -1;
    }

    /**
     * Returns the state of the incomplete sequence that ends the range, or -1 if it is malformed.
     */
    public static int decodeUtf8Tail(byte[] buffer, int offset, int length) {
        byte b = buffer[offset - 1];
        // i counts the bytes after the lead at offset - 1; countValidUtf8 passes only 0 to 2 of
        // them, so the AssertionError is not reached from there.
        int i = length - offset;
        if (i == 0) {
            if (b > -12) {
                return -1;
            }
            return b;
        }
        if (i == 1) {
            return encodeUtf8Pair(b, buffer[offset]);
        }
        if (i != 2) {
            throw new java.lang.AssertionError();
        }
        byte b2 = buffer[offset];
        byte b3 = buffer[offset + 1];
        if (b <= -12 && b2 <= -65 && b3 <= -65) {
            // Packs all three bytes into one state: the lead in the low bits, the second byte
            // shifted by 8 and the third by 16.
            return (b ^ (b2 << 8)) ^ (b3 << 16);
        }
        return -1;
    }

    public void unsupportedOne(boolean is) {
        throw null;
    }

    public void unsupportedTwo(boolean is) {
        throw null;
    }
}
