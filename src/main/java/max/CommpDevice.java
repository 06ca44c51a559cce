/*
 * Holds a phone number and gives the object value semantics, so two instances with the same number
 * are equal, hash the same and print the same.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class CommpDevice {
    public final String number;

    public CommpDevice(String phoneNumber) {
        this.number = phoneNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommpDevice)) {
            return false;
        }
        CommpDevice that = (CommpDevice) other;
        // areEqual treats two null numbers as equal, so equals accepts a null number.
        if (!Intrinsics.areEqual(this.number, that.number)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, hashing calls number.hashCode directly, so an instance with a null number
        // throws when placed in a hash-based collection.
        return this.number.hashCode();
    }

    @Override
    public final String toString() {
        return "CommpDevice(number=" + this.number + ")";
    }
}
