/*
 * Parcel creator that rebuilds a StringCodedValue from one string. A parse failure becomes an
 * unchecked RuntimeException, and newArray returns StringCodedValue arrays.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringCodedValueCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        try {
            return StringCodedValue.parse(parcel.readString());
        } catch (StringCodedValue.ParseException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new StringCodedValue[i];
    }
}
