package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ArrayList readTypedList = null;
        while (parcel.dataPosition() < end) {
            int position = parcel.readInt();
            if ((char) position != '\u0001') {
                SafeParcelReader.skipUnknownField(parcel, position);
            } else {
                readTypedList = SafeParcelReader.createTypedList(parcel, position, ParcelableItem.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableItemList(readTypedList);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableItemList[size];
    }
}
