/*
 * A safe-parcelable holder for session state: an extras Bundle, an array of SessionEntry, an int
 * version and a SessionPayload. writeToParcel writes them as fields 1 to 4 inside one
 * variable-length header.
 */
package max;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class ParcelableSessionState extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableSessionState> CREATOR = new ResultCreator();

    public Bundle extras;

    public SessionPayload payload;

    public SessionEntry[] entries;

    public int version;

    public ParcelableSessionState() {
    }

    public ParcelableSessionState(int i) {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // 20293 is the id of a safe-parcel object header
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeBundleField(parcel, 1, this.extras);
        CommonUtils.writeParcelableArrayField(parcel, 2, this.entries, flags);
        // Field 3 gets a short header declaring 4 bytes, then the version int follows directly.
        CommonUtils.writeHeaderShort(parcel, 3, 4);
        parcel.writeInt(this.version);
        CommonUtils.writeParcelableField(parcel, 4, this.payload, flags);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
