/*
 * Holds an array of byte arrays that is read as pairs and checks its shape when built. Equality
 * and hashing go by the bytes the arrays hold. writeToParcel writes the arrays as one safe-parcel
 * field, and CREATOR is the Parcelable creator for this type.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.Preconditions;

public final class BytePairList extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<BytePairList> CREATOR = new ByteArraysCreator();
    public final byte[][] _byteArrays;

    public BytePairList(byte[][] bArr) {
        // Guess: the shrunk Preconditions.a(boolean) is read as checkArgument.
        Preconditions.checkArgument(bArr != null);
        // The arrays come in pairs, so the count must be even
        Preconditions.checkArgument(1 == (bArr.length & 1 ^ 1));
        // For example, with four arrays the loop visits i = 0 and i = 2. Elements 1 and 3 must
        // then be non-null and 32 or 64 bytes long, element 2 must be non-null, and element 0 may
        // be null.
        for (int i = 0; i < bArr.length; i += 2) {
            Preconditions.checkArgument(i == 0 || bArr[i] != null);
            int i2 = i + 1;
            Preconditions.checkArgument(bArr[i2] != null);
            int length = bArr[i2].length;
            Preconditions.checkArgument(length == 32 || length == 64);
        }
        this._byteArrays = bArr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BytePairList)) {
            return false;
        }
        return Arrays.deepEquals(this._byteArrays, ((BytePairList) obj)._byteArrays);
    }

    @Override
    public final int hashCode() {
        byte[][] bArr = this._byteArrays;
        int length = bArr.length;
        int i = 0;
        // Taking the XOR of each element's Arrays.hashCode gives equal hashes for contents that
        // deepEquals finds equal. A null element adds Arrays.hashCode(null), which is 0.
        for (int i2 = 0; i2 < length; i2++) {
            i ^= Arrays.hashCode(bArr[i2]);
        }
        return i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each header position must go to its matching finishVariableHeader, so the inner field 1
        // header is closed before the outer one. The arrays go out as a count and then each byte
        // array in order.
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        byte[][] bArr = this._byteArrays;
        if (bArr != null) {
            int beginVariableHeader2 = CommonUtils.beginVariableHeader(parcel, 1);
            int length = bArr.length;
            parcel.writeInt(length);
            for (int i2 = 0; i2 < length; i2++) {
                parcel.writeByteArray(bArr[i2]);
            }
            CommonUtils.finishVariableHeader(parcel, beginVariableHeader2);
        }
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
