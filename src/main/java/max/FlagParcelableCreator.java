/*
 * Rebuilds a FlagParcelable from a SafeParcel-formatted parcel by reading one boolean field and
 * skipping every other field.
 */
package max;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

public final class FlagParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object, which bounds the field loop.
        int n = SafeParcelReader.validateObjectHeader(parcel);
        boolean z = false;
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header hold the field id, and only id 1 is read. A
            // repeated id 1 keeps the last value, and a missing one leaves false.
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                z = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        // Fails if reading did not stop exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new FlagParcelable(z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FlagParcelable[i];
    }
}
