/*
 * Rebuilds a TimeRecordGroup from a parcel by reading a header-delimited block of tagged fields:
 * field 1 is an int, field 2 a typed list of time records, and anything else is skipped.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int value = 0;
        ArrayList records = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header; a header whose low half is 2 selects
            // the record list.
            char c = (char) header;
            if (c == 1) {
                value = ParcelReader.readInt(parcel, header);
            } else if (c != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                records = ParcelReader.readTypedList(parcel, header, ParcelableTimeRecord.CREATOR);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // Fields missing from the parcel leave value at 0 and records null.
        return new TimeRecordGroup(value, records);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new TimeRecordGroup[i];
    }
}
