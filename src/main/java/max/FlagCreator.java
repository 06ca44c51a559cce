package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int n = ParcelReader.validateObjectHeader(parcel);
        boolean value = false;
        while (parcel.dataPosition() < n) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            if ((char) header != '\u0001') {
                ParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            value = ParcelReader.readBoolean(parcel, header);
        }
        ParcelReader.ensureAtEnd(parcel, n);
        return new CallData.Flag(value);
    }

    @Override
    public Object[] newArray(int n) {
        return new CallData.Flag[n];
    }
}
