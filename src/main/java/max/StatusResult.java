/*
 * A Parcelable result pairing a Status with a ParcelableFlags payload. getStatus returns the
 * status for the HasStatus interface. writeToParcel writes the status as field 1 and the payload
 * as field 2 inside a single header, passing the caller's flags on to both.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StatusResult extends AbstractSafeParcelable implements HasStatus {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResponseCreator();
    public final ParcelableFlags data;
    public final Status status;

    public StatusResult(Status status, ParcelableFlags parcelableFlags) {
        this.status = status;
        this.data = parcelableFlags;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int variableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeParcelableField(parcel, 1, this.status, i);
        CommonUtils.writeParcelableField(parcel, 2, this.data, i);
        CommonUtils.finishVariableHeader(parcel, variableHeader);
    }
}
