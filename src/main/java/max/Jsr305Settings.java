/*
 * Immutable value made of a global and a migration ValidationMode plus a per-annotation map, which
 * this constructor sets to the shared empty map. isIgnored is computed once from the two levels,
 * and equals, hashCode and toString use both levels and the map.
 */
package max;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class Jsr305Settings {

    public final Map<QualifiedName, ValidationMode> userDefinedLevels;

    public final ValidationMode globalLevel;

    public final ValidationMode migrationLevel;

    public final boolean isIgnored;

    public Jsr305Settings(ValidationMode globalLevel, ValidationMode migrationLevel) {
        this.globalLevel = globalLevel;
        this.migrationLevel = migrationLevel;
        this.userDefinedLevels = EmptyMapImpl.INSTANCE;

        final DispatchingSupplier2 dispatchingSupplier2 = new DispatchingSupplier2(this, 7);
        new SafeLazy<>(dispatchingSupplier2);

        ValidationMode state = ValidationMode.IGNORE;
        // True only when both levels are IGNORE; any other level on either side leaves it false.
        this.isIgnored = globalLevel == state && migrationLevel == state;
    }

    public Jsr305Settings() {
        // Raises NullPointerException through throw null, so no instance comes from this
        // constructor.
        throw null;
    }

    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Jsr305Settings)) {
            return false;
        } else {
            final Jsr305Settings jsr305Settings = (Jsr305Settings)object;
            if (this.globalLevel != jsr305Settings.globalLevel) {
                return false;
            } else if (this.migrationLevel != jsr305Settings.migrationLevel) {
                return false;
            } else {
                return Intrinsics.areEqual(this.userDefinedLevels,
                        jsr305Settings.userDefinedLevels);
            }
        }
    }

    public final int hashCode() {
        // With g, m and u as the three hashes the result is (g * 31 + m) * 31 + u; a null
        // migrationLevel counts as 0, but globalLevel must be non-null here.
        int hash = this.globalLevel.hashCode() * 0x1F;
        ValidationMode jsr305State = this.migrationLevel;
        return this.userDefinedLevels.hashCode() +
                (hash + (jsr305State == null ? 0 : jsr305State.hashCode())) * 0x1F;
    }

    public final String toString() {
        return "Jsr305Settings(globalLevel=" +
                this.globalLevel + ", migrationLevel=" +
                this.migrationLevel +
                ", userDefinedLevelForSpecificAnnotation=" +
                this.userDefinedLevels + ")";
    }
}
