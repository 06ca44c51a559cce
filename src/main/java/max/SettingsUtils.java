/*
 * Static helpers for choosing an enum value from an allowed set, reading bounded numeric system
 * properties, and naming four priority codes.
 */
package max;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public class SettingsUtils {
    /**
     * In single mode, picks preferred if the set contains it, else fallback if present, else null.
     * An explicit value then overrides the pick, except that a preferred pick with explicit equal
     * to fallback gives null. With set {A, B}, preferred A and fallback B: explicit null gives A,
     * explicit B gives null, and explicit C gives C. In other mode it returns a list of the set's
     * elements, with explicit added once when given.
     */
    public static final Object pickEnum(Set set, Enum preferred, Enum fallback, Enum explicit, boolean single) {
        if (single) {
            Object obj;
            if (set.contains(preferred)) {
                obj = preferred;
            } else {
                obj = set.contains(fallback) ? fallback : null;
            }
            if (Intrinsics.areEqual(obj, preferred) && Intrinsics.areEqual(explicit, fallback)) {
                return null;
            }
            if (explicit != null) {
                return explicit;
            }
            return obj;
        }
        // guess: n04.Q adds explicit to the set (kotlin's SetsKt.plus)
        return CollectionsKt.toList(explicit != null ? CollectionsKt.toSet(kotlin.collections.SetsKt.plus(set, explicit)) : set);
    }

    /**
     * Returns defaultValue when the property is unset or reading it throws SecurityException, and
     * the default itself is not range-checked. A parsed value must lie within minValue..maxValue
     * inclusive: with range 1..10, "5" gives 5, while "0" throws IllegalStateException naming the
     * range and the value. Text that is not a long, such as "abc", throws with an
     * unrecognized-value message.
     */
    public static final long getLongProperty(String str, long defaultValue, long minValue, long maxValue) {
        String value = null;
        try {
            value = System.getProperty(str);
        } catch (SecurityException unused) {
        }
        if (value == null) {
            return defaultValue;
        }
        Long parseLong = kotlin.text.StringsKt.toLongOrNull(value);
        if (parseLong != null) {
            long longValue = parseLong.longValue();
            if (minValue <= longValue && longValue <= maxValue) {
                return longValue;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("System property '");
            sb.append(str);
            sb.append("' should be in range ");
            sb.append(minValue);
            sb.append("..");
            sb.append(maxValue);
            sb.append(", but is '");
            throw new IllegalStateException((sb.toString() + longValue + '\'').toString());
        }
        throw new IllegalStateException(("System property '" + str + "' has unrecognized value '" + value + '\'').toString());
    }

    public static int getIntProperty(String str, int defaultValue, int flags) {
        long maxValue;
        // The 8 bit of flags raises the upper bound to Integer.MAX_VALUE; without it the bound is
        // 2097150. The lower bound is always 1, and since both bounds and the int default fit in
        // an int, the final cast loses nothing.
        if ((flags & 8) != 0) {
            maxValue = (long) Integer.MAX_VALUE;
        } else {
            maxValue = 2097150;
        }
        return (int) getLongProperty(str, (long) defaultValue, 1, maxValue);
    }

    /**
     * Names exactly four codes: 100, 102, 104 and 105. Any other value, such as 101, throws
     * IllegalArgumentException.
     */
    public static String priorityName(int i) {
        if (i == 100) {
            return "HIGH_ACCURACY";
        }
        if (i == 102) {
            return "BALANCED_POWER_ACCURACY";
        }
        if (i == 104) {
            return "LOW_POWER";
        }
        if (i == 105) {
            return "PASSIVE";
        }
        throw new IllegalArgumentException();
    }
}
