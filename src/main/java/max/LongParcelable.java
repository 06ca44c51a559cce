/*
 * Holds one long as a parcelable value object: equality and hash use only the long, and writing
 * puts it in the parcel as field 1 inside a variable-size header.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class LongParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongParcelable> CREATOR = new LongValueCreator();

    public final long value;

    public LongParcelable(long j) {
        this.value = Long.valueOf(j);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof LongParcelable)) {
            return false;
        }
        return this.value == ((LongParcelable) obj).value;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes a one-element array, giving 31 plus the long's own hash; for value 5 that is 31 +
        // 5 = 36.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.value)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeHeaderShort(parcel, 1, 8);
        parcel.writeLong(this.value);
        // Closes the header opened above, at the position beginVariableHeader returned.
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
