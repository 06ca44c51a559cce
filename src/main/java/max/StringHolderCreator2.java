package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringHolderCreator2 implements Parcelable.Creator<ParcelableString> {
    @Override
    public final ParcelableString createFromParcel(Parcel parcel) {

        int end = ParcelReader.readHeaderEnd(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != '\u0001') {
                ParcelReader.skipField(parcel, header);
                continue;
            }
            str = ParcelReader.readString(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableString(str);
    }

    @Override
    public final ParcelableString[] newArray(int size) {
        return new ParcelableString[size];
    }
}
