/*
 * Holds one boolean as a Parcelable with value equality. It writes in the safe-parcel layout: a
 * variable-length header, then field 1 as a four-byte int.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FlagParcelable extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagParcelable> CREATOR = new FlagParcelableCreator();
    public final boolean enabled;

    public FlagParcelable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FlagParcelable)) {
            return false;
        }
        // Equality and hashCode both depend only on enabled, so equal instances always hash alike.
        return this.enabled == ((FlagParcelable) obj).enabled;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.enabled)});
    }

    @Override // max.ParcelableBase
    public final void writeToParcel(Parcel parcel, int i) {
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeHeaderShort(parcel, 1, 4);
        // true is written as 1 and false as 0, filling the four bytes declared for field 1 just
        // before.
        parcel.writeInt(this.enabled ? 1 : 0);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
