/*
 * Carries a version code, a status code and a Bundle across a Parcel in the safe-parcel field
 * layout, and StatusBundleCreator reads it back.
 */
package max;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StatusBundle extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StatusBundle> CREATOR =
            new StatusBundleCreator();

    public final int versionCode;
    public final Bundle bundle;
    public final int statusCode;

    public StatusBundle(int versionCode, int statusCode, Bundle bundle) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes fields 1 and 2 as four-byte ints and field 3 as the Bundle, then
        // finishVariableHeader uses the saved position to complete the header opened here.
        int position = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeHeaderShort(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        CommonUtils.writeHeaderShort(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        CommonUtils.writeBundleField(parcel, 3, this.bundle);
        CommonUtils.finishVariableHeader(parcel, position);
    }
}
