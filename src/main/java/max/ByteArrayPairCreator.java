/*
 * Rebuilds a BytePairParcelable from a safe-parcel object. The object header gives the end
 * position, then each field header is read in turn: fields 1 and 2 are kept as byte arrays, other
 * ids are skipped, and reading must stop exactly at the end.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArrayPairCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        byte[] first = null;
        byte[] second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the field id. A field that never
            // appears leaves its array null.
            char c = (char) header;
            if (c == 1) {
                first = SafeParcelReader.createByteArray(parcel, header);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                second = SafeParcelReader.createByteArray(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new BytePairParcelable(first, second);
    }


    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BytePairParcelable[i];
    }
}
