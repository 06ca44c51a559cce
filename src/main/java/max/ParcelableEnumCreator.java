/*
 * Parcelable creator that rebuilds a TokenBinding.Status2 from the string read from the parcel; an
 * unknown value becomes a RuntimeException wrapping InvalidStatusException.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEnumCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String value = parcel.readString();
        try {
            return TokenBinding.Status2.fromValue(value);
        } catch (TokenBinding.InvalidStatusException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new TokenBinding.Status2[i];
    }
}
