/*
 * Rebuilds a StatusBundle from a SafeParcel-encoded Parcel. The object header gives the end
 * position, then each field header is read and its id, the low 16 bits kept by the char cast,
 * picks the target. Ids 1 and 2 are ints and id 3 is a Bundle, while unknown ids are skipped.
 * Absent fields keep 0, 0 and null, and ensureAtEnd checks that reading stopped exactly at the
 * end.
 */
package max;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusBundle(i, i2, bundle);
    }

    @Override
    public final Object[] newArray(int i) {
        return new StatusBundle[i];
    }
}
