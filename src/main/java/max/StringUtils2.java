/*
 * Small string helpers that tolerate null: case-insensitive and general equality where two nulls
 * match, repeating a string, replacing literal substrings, and prefix matching with optional case
 * folding.
 */
package max;

import kotlin.text.StringsKt;

public class StringUtils2 {
    public static boolean equalsIgnoreCaseNullable(String str, String str2) {
        return str == null ? str2 == null : str.equalsIgnoreCase(str2);
    }

    /**
     * Two nulls are equal; otherwise the first value's equals decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Returns str repeated i times; for example, repeat(3, "ab") gives "ababab". Zero copies or an
     * empty str gives "". A one-character str is handled by filling a char array, which avoids the
     * builder.
     */
    public static String repeat(int i, String str) {
        if (i < 0) {
            throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + i + ".");
        }
        int i2 = 1;
        if (i == 0) {
            return "";
        }
        if (i != 1) {
            if (str.length() != 0) {
                if (str.length() != 1) {
                    StringBuilder sb = new StringBuilder(str.length() * i);
                    if (1 <= i) {
                        while (true) {
                            sb.append((CharSequence) str);
                            if (i2 == i) {
                                break;
                            }
                            i2++;
                        }
                    }
                    return sb.toString();
                }
                char charAt = str.charAt(0);
                char[] cArr = new char[i];
                for (int i3 = 0; i3 < i; i3++) {
                    cArr[i3] = charAt;
                }
                return new String(cArr);
            }
            return "";
        }
        return str.toString();
    }

    /**
     * Replaces every non-overlapping match of str2 with str3, scanning left to right, and returns
     * str unchanged when there is no match. Example: replace("a.xml.xml", ".xml", "") gives "a".
     */
    public static String replace(String str, String str2, String str3) {
        int i = 0;
        int i2 = StringsKt.indexOf(str, str2, 0, false);
        if (i2 < 0) {
            return str;
        }
        int length = str2.length();
        // The search moves ahead by at least one character, so an empty str2 still makes progress:
        // replace("ab", "", "-") gives "-a-b-".
        int i3 = length < 1 ? 1 : length;
        // Capacity is sized for a single replacement; a negative sum means the int overflowed.
        int length2 = (str.length() - length) + str3.length();
        if (length2 < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(length2);
        do {
            sb.append(str, i, i2).append(str3);
            i = i2 + length;
            // Stops once a match sits at the very end of the string, which only an empty str2 can
            // produce; without it that case would never end.
            if (i2 >= str.length()) {
                break;
            }
            i2 = StringsKt.indexOf(str, str2, i2 + i3, false);
        } while (i2 > 0);
        sb.append(str, i, str.length());
        String sb2 = sb.toString();
        return sb2;
    }

    /**
     * z turns on case-insensitive matching. With z set, a str shorter than str2 gives false
     * instead of throwing.
     */
    public static boolean startsWithMatch(String str, String str2, boolean z) {
        if (!z) {
            return str.startsWith(str2);
        }
        int length = str2.length();
        return !z ? str.regionMatches(0, str2, 0, length) : str.regionMatches(z, 0, str2, 0, length);
    }
}
