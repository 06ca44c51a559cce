/*
 * An immutable name and number pair whose equality and hash both use both fields, either of which
 * may be null.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberRecord
{
    public final String name;
    public final String number;
    
    public PhoneNumberRecord(final String name, final String number) {
        this.name = name;
        this.number = number;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhoneNumberRecord)) {
            return false;
        }
        final PhoneNumberRecord phoneNumberRecord = (PhoneNumberRecord)o;
        // Intrinsics.areEqual treats two nulls as equal, so records with null fields still compare
        // by value.
        return Intrinsics.areEqual(this.name, phoneNumberRecord.name) && Intrinsics.areEqual(this.number, phoneNumberRecord.number);
    }
    
    @Override
    public final int hashCode() {
        final String name = this.name;
        int numberHash = 0;
        int nameHash;
        if (name == null) {
            nameHash = 0;
        }
        else {
            nameHash = name.hashCode();
        }
        // The hash is 31 * hash(name) + hash(number), with null counted as 0. A null name and
        // number "1" give 0 + 49 = 49.
        final int result = 31 * nameHash;
        final String number = this.number;
        if (number != null) {
            numberHash = number.hashCode();
        }
        return result + numberHash;
    }
    
    @Override
    public final String toString() {
        return PredefinedKeySupplier.concatenate("SimpleICMPhoneNumber(name=", this.name, ", number=", this.number, ")");
    }
}
