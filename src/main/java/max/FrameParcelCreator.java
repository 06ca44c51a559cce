/*
 * Rebuilds a ParcelRecord from a Parcel written as a header-bounded run of tagged fields. The
 * header yields the end position, and fields are read by id until the parcel reaches it.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class FrameParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = ParcelReader.validateObjectHeader(parcel);
        // A field that never appears keeps its default, 0 for the long and null for each array.
        long j = 0;
        byte[] bArr = null;
        byte[] bArr2 = null;

        byte[] bArr3 = null;
        while (parcel.dataPosition() < n) {
            int i = parcel.readInt();
            // The low 16 bits of the header carry the field id
            switch ((char) i) {
                case 1 :
                    j = ParcelReader.readLong(parcel, i);
                    break;
                case 2 :
                    bArr = 
                        ParcelReader.createByteArray(parcel, i);
                    break;
                case 3 :
                    bArr2 = 
                        ParcelReader.createByteArray(parcel, i);
                    break;
                case 4 :
                    bArr3 = 
                        ParcelReader.createByteArray(parcel, i);
                    break;
                default :
                    // Unknown ids are stepped over rather than failing the read, so extra fields
                    // are tolerated.
                    ParcelReader.skipUnknownField(
                        parcel, i);
                    break;
            }
        }
        // Checks that reading stopped exactly at the header's end position.
        ParcelReader.ensureAtEnd(parcel, n);
        return new ParcelRecord(j, bArr, bArr2, bArr3);
    }
    
    @Override
    public final Object[] newArray(int i) { return new ParcelRecord[i]; }
}
