/*
 * Wraps one boolean as a parcelable value whose equality and hash code depend only on that
 * boolean, and writes it into a Parcel between header calls from CommonUtils.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable3 extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParcelable3> CREATOR = new BooleanParcelableCreator();
    public final boolean value;

    public BooleanParcelable3(boolean z) {
        this.value = Boolean.valueOf(z).booleanValue();
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable3)) {
            return false;
        }
        return this.value == ((BooleanParcelable3) obj).value;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.value)});
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeHeaderShort(parcel, 1, 4);
        // True is written as 1 and false as 0; this write must stay between the begin and finish
        // calls, since the finish call is given the position the begin call returned.
        parcel.writeInt(this.value ? 1 : 0);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
