/*
 * Parcelable pair of a status code and a SignInAccountParcel, written in the SafeParcel field
 * layout with the code as field 1 and the payload as field 2.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StatusParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusParcel> CREATOR = new StatusParcelCreator();
    public final int statusCode;
    public final SignInAccountParcel payload;

    public StatusParcel(int statusCode, SignInAccountParcel payload) {
        this.statusCode = statusCode;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginVariableHeader is handed to finishVariableHeader after both fields,
        // so the two calls must enclose every field write.
        int k = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeHeaderShort(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        CommonUtils.writeParcelableField(parcel, 2, this.payload, i);
        CommonUtils.finishVariableHeader(parcel, k);
    }
}
