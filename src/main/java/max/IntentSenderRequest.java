/*
 * Parcelable carrier for an IntentSender, an optional fill-in Intent and two int values.
 * writeToParcel writes the sender, the intent, k and n in that order, and CREATOR reads them back
 * in the same order into the constructor, so the write order and the constructor's argument order
 * must change together.
 */
package max;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public final class IntentSenderRequest implements Parcelable {
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new Parcelable.Creator<IntentSenderRequest>() {
        @Override
        public IntentSenderRequest createFromParcel(Parcel parcel) {
            // The first int read becomes the constructor's third argument, stored in k, and the
            // second becomes n, matching the write order.
            return new IntentSenderRequest((IntentSender) parcel.readParcelable(IntentSender.class.getClassLoader()), (Intent) parcel.readParcelable(Intent.class.getClassLoader()), parcel.readInt(), parcel.readInt());
        }

        @Override
        public IntentSenderRequest[] newArray(int i) {
            return new IntentSenderRequest[i];
        }
    };
    public final Intent fillInIntent;
    public final int n;
    public final int k;
    public final IntentSender intentSender;

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    /**
     * The third argument is stored in k and the fourth in n.
     */
    public IntentSenderRequest(IntentSender intentSender, Intent intent, int i, int i2) {
        this.intentSender = intentSender;
        this.fillInIntent = intent;
        this.k = i;
        this.n = i2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.intentSender, i);
        parcel.writeParcelable(this.fillInIntent, i);
        parcel.writeInt(this.k);
        parcel.writeInt(this.n);
    }
}
