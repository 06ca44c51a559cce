/*
 * Represents a major.minor.patch version whose three parts are packed into one int. Ordering,
 * equality and hashing all use that single number, while toString prints the parts.
 */
package max;

public final class SemanticVersion implements Comparable {

    public static final SemanticVersion CURRENT = new SemanticVersion(2, 2, 0);
    public final int major;
    public final int minor;
    public final int patch;
    public final int packed;

    public SemanticVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean inRange = false;
        // Each part must fit in one byte, 0 to 255. Otherwise construction throws, with the dotted
        // version in the message.
        if (major >= 0 && major < 256 && minor >= 0 && minor < 256 && patch >= 0 && patch < 256) {
            inRange = true;
        }
        if (inRange) {
            // For CURRENT, 2.2.0 packs to (2 << 16) + (2 << 8) + 0 = 131072 + 512 = 131584.
            this.packed = (major << 16) + (minor << 8) + patch;
            return;
        }
        StringBuilder sb = new StringBuilder("Version components are out of range: ");
        sb.append(major);
        sb.append('.');
        sb.append(minor);
        sb.append('.');
        sb.append(patch);
        throw new IllegalArgumentException(sb.toString().toString());
    }

    @Override
    public final int compareTo(Object other) {
        SemanticVersion otherVersion = (SemanticVersion) other;
        // Packed values lie between 0 and 16777215, so the difference cannot overflow and its sign
        // gives the order.
        return this.packed - otherVersion.packed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        SemanticVersion semanticVersion = obj instanceof SemanticVersion ? (SemanticVersion) obj : null;
        return semanticVersion != null && this.packed == semanticVersion.packed;
    }

    @Override
    public final int hashCode() {
        return this.packed;
    }

    @Override
    public final String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
