/*
 * Rebuilds a BytePairList from a safe-parcel. It reads the object header and walks every field up
 * to the header's end position. Field id 1 is decoded as an array of byte arrays, and every other
 * field is skipped. The result is then wrapped in a new list.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ByteArraysCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        byte[][] bArr = null;
        while (parcel.dataPosition() < readHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of the field header hold the field id, so only id 1 is decoded.
            if ((65535 & readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                int readSize = SafeParcelReader.readSize(parcel, readInt);
                int dataPosition = parcel.dataPosition();
                if (readSize != 0) {
                    // Inside the field, a leading count gives how many byte arrays follow, and
                    // each one is read with createByteArray.
                    int readInt2 = parcel.readInt();
                    byte[][] bArr2 = new byte[readInt2][];
                    for (int i = 0; i < readInt2; i++) {
                        bArr2[i] = parcel.createByteArray();
                    }
                    // Jumps to the field's recorded end so that the next field header is read from
                    // where the declared size says it starts.
                    parcel.setDataPosition(readSize + dataPosition);
                    bArr = bArr2;
                } else {
                    // An empty field stands for a null array
                    bArr = null;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        // If field 1 never appears, the list is built with a null array.
        return new BytePairList(bArr);
    }

    @Override 
    public final Object[] newArray(int i) {
        return new BytePairList[i];
    }
}
