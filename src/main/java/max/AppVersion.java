/*
 * Holds a two-part version number and its display text. Both constructors set major and minor
 * first and then derive text through format, so text always matches the numbers. Equality and
 * hashing use only major and minor.
 */
package max;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

public final class AppVersion {

    public final int major;

    public final int minor;

    public final String text;

    public AppVersion(int major, int minor) {
        this.major = major;
        this.minor = minor;
        this.text = format(major, minor);
    }

    public static String format(int major, int minor) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append(major);
        sb2.append('.');
        // Minor is zero-padded to at least two digits in the default locale, so 5 gives "05" and
        // 123 stays "123". For example, major 3 and minor 7 give "3.07".
        sb2.append(String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minor)}, 1)));
        return sb2.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppVersion)) {
            return false;
        }
        AppVersion appVersion = (AppVersion) obj;
        return this.major == appVersion.major && this.minor == appVersion.minor;
    }

    @Override
    public final int hashCode() {
        return (this.major * 31) + this.minor;
    }

    public AppVersion(String versionString) {
        Object defaultPart = 0;
        Iterable parts = StringsKt.split(versionString, new String[]{"."}, false, 0);
        ArrayList numbers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
        // Each dot-separated part is stripped to its digits and then parsed, so "v2.5-beta" gives
        // 2 and 5. Input such as "2." or "" leaves an empty part, and parseInt then throws
        // NumberFormatException. The same happens for a part too large for an int. Parts after the
        // second are ignored but must still parse.
        for (String part : (Iterable<String>) parts) {
            // keep only the digits of each dot-separated part
            StringBuilder digits = new StringBuilder();
            int length = part.length();
            for (int i = 0; i < length; i++) {
                char charAt = part.charAt(i);
                if (Character.isDigit(charAt)) {
                    digits.append(charAt);
                }
            }
            numbers.add(Integer.valueOf(Integer.parseInt(digits.toString())));
        }
        // Missing parts default to 0, so "7" becomes 7 and 0 with text "7.00".
        this.major = ((Number) (numbers.size() > 0 ? numbers.get(0) : defaultPart)).intValue();
        this.minor = ((Number) (1 < numbers.size() ? numbers.get(1) : defaultPart)).intValue();
        this.text = format(this.major, this.minor);
    }
}
