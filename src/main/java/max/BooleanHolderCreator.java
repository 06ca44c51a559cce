/*
 * Rebuilds a BooleanHolder from a parcel by reading fields up to the end offset given by the
 * header, keeping only field 1.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class BooleanHolderCreator implements Parcelable.Creator<BooleanHolder> {
    @Override
    public final BooleanHolder createFromParcel(Parcel parcel) {
        int n = ParcelReader.readHeaderEnd(parcel);
        boolean value = false;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            // The low 16 bits of each header hold the field id, and any other id is skipped, so a
            // parcel without field 1 yields false.
            if (((char) header) != 1) {
                ParcelReader.skipField(parcel, header);
                continue;
            }
            value = ParcelReader.readBoolean(parcel, header);
        }
        // Checks that reading stopped exactly at the end offset before the holder is built.
        ParcelReader.ensureAtEnd(parcel, n);
        return new BooleanHolder(value);
    }

    @Override
    public final BooleanHolder[] newArray(int n) {
        return new BooleanHolder[n];
    }
}
