/*
 * Carries a label and two integers across Android Parcels, writing and reading them in the same
 * order.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord implements Parcelable {

    public String label;
    public int priority;
    public int count;

    public ParcelableRecord() {
    }

    /**
     * The int argument is ignored; CREATOR uses this constructor before it fills the fields from
     * the parcel.
     */
    public ParcelableRecord(int unused) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order label, priority, count must match createFromParcel, since parcel values are
        // read back by position.
        dest.writeString(label);
        dest.writeInt(priority);
        dest.writeInt(count);
    }

    public static final Parcelable.Creator<ParcelableRecord> CREATOR =
            new Parcelable.Creator() {
                @Override
                public Object createFromParcel(Parcel in) {
                    ParcelableRecord obj = new ParcelableRecord(0);
                    obj.label = in.readString();
                    obj.priority = in.readInt();
                    obj.count = in.readInt();
                    return obj;
                }

                @Override
                public Object[] newArray(int size) {
                    // Returns an array of nulls of the requested size, typed as
                    // ParcelableRecord[].
                    return new ParcelableRecord[size];
                }
            };
}
