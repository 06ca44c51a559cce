package max;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holding a version code, a status code and a Bundle. CREATOR reads it back.
 */
public final class StatusBundle extends l2 {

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
        // versionCode, statusCode and bundle are written under ids 1, 2 and 3, in that order.
        int position = j90.M(parcel, 20293);
        j90.O(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        j90.O(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        j90.F(parcel, 3, this.bundle);
        j90.N(parcel, position);
    }
}
