/*
 * Safe-parcelable wrapper around one boolean, with equality and hashing based on that value.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable2 extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public final boolean value;
    public static final Parcelable.Creator<BooleanParcelable2> CREATOR = new BooleanParcelable2Creator();

    public BooleanParcelable2(boolean value) {
        this.value = Boolean.valueOf(value);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The value returned here must be passed to finishVariableHeader after the last field is
        // written.
        int headerSize = CommonUtils.beginVariableHeader(dest, 20293);
        // Field id 1 carries the boolean, written on the next line as an int: 1 for true, 0 for
        // false.
        CommonUtils.writeHeaderShort(dest, 1, 4);
        dest.writeInt(this.value ? 1 : 0);
        CommonUtils.finishVariableHeader(dest, headerSize);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BooleanParcelable2)) {
            return false;
        }
        BooleanParcelable2 booleanParcelable2 = (BooleanParcelable2) other;
        return this.value == booleanParcelable2.value;
    }

    @Override
    public final int hashCode() {
        // Hashes the one field through Arrays.hashCode, so equal values give equal hashes.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }
}
