/*
 * Wraps a single boolean as a Parcelable, compares and hashes by that value alone, and writes it
 * in the safe-parcel layout with one field.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new BooleanParcelableCreator();
    public final boolean value;

    public BooleanParcelable(boolean z) {
        this.value = Boolean.valueOf(z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        return this.value == ((BooleanParcelable) obj).value;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 is written as a four-byte int, 1 for true and 0 for false, between the header
        // opened here and the finishObjectHeader call that takes its returned position.
        int headerPosition = CommonUtils.beginObjectHeader(parcel, 20293);
        CommonUtils.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.value ? 1 : 0);
        CommonUtils.finishObjectHeader(parcel, headerPosition);
    }
}
