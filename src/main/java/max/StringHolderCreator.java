/*
 * Rebuilds a StringHolder from a Parcel holding a tagged-field object. It reads the header to find
 * the object's end, keeps the string of field 2, skips every other field and checks that it
 * stopped exactly at the end. Without field 2 the string is null.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int n = ParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < n) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the field header, which the char cast extracts.
            if (((char) readInt) != 2) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = ParcelReader.createString(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, n);
        return new StringHolder(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StringHolder[i];
    }
}
