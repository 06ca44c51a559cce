/*
 * Immutable value holding an audio setting's label, tag and codec strings together with three
 * flags, compared field by field in equals and hashCode.
 */
package max;

import io.sentry.android.core.v0;
import kotlin.jvm.internal.Intrinsics;

public final class AudioSettings {
    public final String label;

    public final String tag;

    public final String codec;

    public final boolean softwareEnabled;

    public final boolean hardwareEnabled;

    public final boolean active;

    public AudioSettings(String str, String str2, String str3, boolean z, boolean z2, boolean z3) {
        this.label = str;
        this.tag = str2;
        this.codec = str3;
        this.softwareEnabled = z;
        this.hardwareEnabled = z2;
        this.active = z3;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioSettings)) {
            return false;
        }
        AudioSettings audioSettings = (AudioSettings) obj;
        // Nullable strings go through Intrinsics.areEqual, so two null labels count as equal; all
        // six fields must match for equality.
        return Intrinsics.areEqual(this.label, audioSettings.label) && Intrinsics.areEqual(this.tag, audioSettings.tag) && Intrinsics.areEqual(this.codec, audioSettings.codec) && this.softwareEnabled == audioSettings.softwareEnabled && this.hardwareEnabled == audioSettings.hardwareEnabled && this.active == audioSettings.active;
    }

    public final int hashCode() {
        String str = this.label;
        int iHashCode = 0;
        // Each null string adds zero before the running total is multiplied by 31, matching the
        // null handling in equals so that equal objects hash alike.
        int iHashCode2 = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.tag;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.codec;
        if (str3 != null) {
            iHashCode = str3.hashCode();
        }
        return Boolean.hashCode(this.active) + v0.g(v0.g((iHashCode3 + iHashCode) * 31, this.softwareEnabled, 31), this.hardwareEnabled, 31);
    }

    public final String toString() {
        // Only the two enable flags are printed; label, tag, codec and active are left out, so two
        // unequal objects can print the same text.
        return "Audio Processing settings: HW=" + this.hardwareEnabled + " SW=" + this.softwareEnabled;
    }
}
