/*
 * Rebuilds an IntentResult from a parcel written as a header followed by id-tagged fields. The
 * loop reads fields until the position given by readHeader, and the fields may come in any order.
 * Ids 1 and 2 fill the two ints and id 3 fills the intent. Any field that never appears keeps its
 * default of 0 or null.
 */
package max;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentResultCreator implements Parcelable.Creator<IntentResult> {

    @Override
    public IntentResult createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        int firstValue = 0;
        Intent intent = null;

        int secondValue = 0;
        // readHeader's return value is the end position of this object's data, so the loop stops
        // exactly there.
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch((char) header) {
                case 1:
                    firstValue = ParcelReader.readIntField(parcel, header);
                    break;
                case 2:
                    secondValue = ParcelReader.readIntField(parcel, header);
                    break;
                case 3:
                    intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size rather than rejected, so extra
                    // fields from a writer do not stop parsing.
                    ParcelReader.skipUnknownField(parcel, header);
            }
        }

        ParcelReader.finishHeader(parcel, end);
        return new IntentResult(firstValue, secondValue, intent);
    }

    @Override
    public IntentResult[] newArray(int size) {
        return new IntentResult[size];
    }
}
