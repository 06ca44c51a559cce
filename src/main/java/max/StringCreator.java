/*
 * Recreates ParsedValue objects from a parcel by reading one string and parsing it. A parse
 * failure is wrapped in an unchecked RuntimeException.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String string = parcel.readString();
        try {
            return ParsedValue.parse(string);
        } catch (ParsedValue.ParseFailure e) {
            throw new RuntimeException(e);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ParsedValue[i];
    }
}
