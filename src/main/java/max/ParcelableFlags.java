/*
 * Writes six boolean flags to a Parcel in the safe-parcelable field layout. writeToParcel opens a
 * variable-length header and writes each flag as a numbered field, 1 to 6, holding an int of 1 or
 * 0. It then closes the header using the position returned when it was opened.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableFlags extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableFlags> CREATOR = new ParcelableFlagsCreator();
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * The fields are declared in a different order from the parcel field numbers; the constructor
     * and writeToParcel number them by name, first through sixth.
     */
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean thirdFlag;
    public final boolean sixthFlag;

    public ParcelableFlags(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must reach finishVariableHeader after every field is written, so
        // these two calls stay paired around all the field writes.
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        // Each flag is written as a short field header with its id and a size of 4, then the int.
        // For example, secondFlag set to true writes id 2, size 4, value 1.
        CommonUtils.writeHeaderShort(parcel, 1, 4);
        parcel.writeInt(this.firstFlag ? 1 : 0);
        CommonUtils.writeHeaderShort(parcel, 2, 4);
        parcel.writeInt(this.secondFlag ? 1 : 0);
        CommonUtils.writeHeaderShort(parcel, 3, 4);
        parcel.writeInt(this.thirdFlag ? 1 : 0);
        CommonUtils.writeHeaderShort(parcel, 4, 4);
        parcel.writeInt(this.fourthFlag ? 1 : 0);
        CommonUtils.writeHeaderShort(parcel, 5, 4);
        parcel.writeInt(this.fifthFlag ? 1 : 0);
        CommonUtils.writeHeaderShort(parcel, 6, 4);
        parcel.writeInt(this.sixthFlag ? 1 : 0);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
