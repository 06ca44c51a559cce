/*
 * Immutable three-part version whose byte components are limited by toComponent to 0 to 127.
 * Versions are ordered by packing major, minor and patch into one int. Equality compares all three
 * parts and requires the exact Version class, and toString prints them dotted.
 */
package max;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public final class Version implements Comparable {

    static {
        Pattern.compile("\\b(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\b");
    }

    public final byte major;
    public final byte minor;
    public final byte patch;

    public Version(byte major, byte minor, byte patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Keeps values non-negative when stored in a signed byte. For example, 128 would become -128
     * and sort below 0, so it is rejected.
     */
    public static byte toComponent(int i) {
        if (i < 0 || i > 127) {
            throw new IllegalArgumentException("Version component out of supported range (0-127)");
        }
        return (byte) i;
    }

    public final int compareWith(int i, int i2, int i3) {
        // Each part takes its own 8-bit field, so 1.2.3 packs to 0x010203 = 66051 and compares as
        // smaller than 1.3.0 = 66304. The ordering holds only while every argument stays within 0
        // to 255.
        return Integer.compare((this.major << 16) | (this.minor << 8) | this.patch, (i << 16) | (i2 << 8) | i3);
    }

    @Override
    public final int compareTo(Object obj) {
        Version version = (Version) obj;
        return compareWith(version.major, version.minor, version.patch);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Version.class != obj.getClass()) {
            return false;
        }
        Version version = (Version) obj;
        if (this.major == version.major && this.minor == version.minor && this.patch == version.patch) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Byte.valueOf(this.major), Byte.valueOf(this.minor), Byte.valueOf(this.patch));
    }

    @Override
    public final String toString() {
        // Masking with 255 prints each byte as its unsigned value.
        return String.format(Locale.ROOT, "%d.%d.%d", new Object[]{Integer.valueOf(this.major & 255), Integer.valueOf(this.minor & 255), Integer.valueOf(this.patch & 255)});
    }
}
