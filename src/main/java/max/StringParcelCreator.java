/*
 * Rebuilds a SettingsKey from a parcel by reading one string and parsing it.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String value = parcel.readString();
        try {
            return SettingsKey.parse(value);
        } catch (ValidationException2 e) {
            // createFromParcel cannot throw checked exceptions, so a parse failure is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        return new SettingsKey[size];
    }
}
