/*
 * Safe-parcelable wrapper around one PendingIntent, written as field 1 between a begin-header and
 * a finish-header call. Its constructor passes the intent through a check before storing it.
 */
package max;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PendingIntentWrapper2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentWrapper2> CREATOR = new PendingIntentWrapper2Creator();
    public final PendingIntent pendingIntent;

    public PendingIntentWrapper2(PendingIntent pendingIntent) {
        vb3.f(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeParcelableField(parcel, 1, this.pendingIntent, i);
        // Must come after every field write so the finished header spans them all.
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
