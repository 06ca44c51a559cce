/*
 * A parcelable pair of byte arrays with value semantics. equals and hashCode work on array
 * contents, not identity. writeToParcel stores the two arrays as fields 1 and 2 inside one
 * variable-length header, and CREATOR is the factory Parcelable requires for reading them back.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BytePairParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<BytePairParcelable> CREATOR = new ByteArrayPairCreator();
    public final byte[] firstBytes;
    public final byte[] secondBytes;

    public BytePairParcelable(byte[] firstBytes, byte[] secondBytes) {
        this.firstBytes = firstBytes;
        this.secondBytes = secondBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BytePairParcelable)) {
            return false;
        }
        BytePairParcelable jb = (BytePairParcelable) obj;
        // Compares contents, so separate arrays with equal bytes match, and two null arrays in the
        // same slot also match.
        return Arrays.equals(this.firstBytes, jb.firstBytes) && Arrays.equals(this.secondBytes, jb.secondBytes);
    }

    @Override
    public final int hashCode() {
        // Hashes the array contents, consistent with equals, so equal pairs hash alike.
        return Arrays.deepHashCode(new Object[]{this.firstBytes, this.secondBytes});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written under ids 1 and 2 between beginVariableHeader and
        // finishVariableHeader, which needs the position beginVariableHeader returned.
        int headerPosition = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeByteArrayField(parcel, 1, this.firstBytes);
        CommonUtils.writeByteArrayField(parcel, 2, this.secondBytes);
        CommonUtils.finishVariableHeader(parcel, headerPosition);
    }
}
