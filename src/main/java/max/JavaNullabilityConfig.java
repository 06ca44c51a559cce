/*
 * Value object holding a report level for before a Kotlin version, the optional version itself and
 * a level for after it, with field-wise equality, hashing and a descriptive toString.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class JavaNullabilityConfig {
    /**
     * Flags 6 has bit 2 set, so DEFAULT uses STRICT on both sides with sinceVersion 1.0.0.
     */
    public static final JavaNullabilityConfig DEFAULT = new JavaNullabilityConfig(ValidationMode.STRICT, 6);
    public final kotlin.KotlinVersion sinceVersion;
    public final ValidationMode reportLevelAfter;
    public final ValidationMode reportLevelBefore;

    public JavaNullabilityConfig(ValidationMode before, kotlin.KotlinVersion since, ValidationMode after) {
        this.reportLevelBefore = before;
        this.sinceVersion = since;
        this.reportLevelAfter = after;
    }

    public JavaNullabilityConfig(ValidationMode mode, int flags) {
        // Only bit 2 of flags is read: 2 or 6 give version 1.0.0, while 0 or 4 leave it null; mode
        // fills both report levels.
        this(mode, (flags & 2) != 0 ? new kotlin.KotlinVersion(1, 0, 0) : null, mode);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof JavaNullabilityConfig)) {
            return false;
        }
        JavaNullabilityConfig otherConfig = (JavaNullabilityConfig) other;
        if (this.reportLevelBefore != otherConfig.reportLevelBefore) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sinceVersion, otherConfig.sinceVersion)) {
            return false;
        }
        if (this.reportLevelAfter != otherConfig.reportLevelAfter) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i3 = this.reportLevelBefore.hashCode() * 31;
        kotlin.KotlinVersion version = this.sinceVersion;
        int versionHash;
        if (version == null) {
            versionHash = 0;
        } else {
            versionHash = version.hashCode();
        }
        // Computes ((before * 31 + versionHash) * 31) + after, where a null version contributes 0,
        // mirroring the three fields compared in equals.
        return this.reportLevelAfter.hashCode() + ((i3 + versionHash) * 31);
    }

    @Override
    public final String toString() {
        return "JavaNullabilityAnnotationsStatus(reportLevelBefore=" + this.reportLevelBefore + ", sinceVersion=" + this.sinceVersion + ", reportLevelAfter=" + this.reportLevelAfter + ')';
    }
}
