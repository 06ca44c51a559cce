/*
 * Parcelable creator that rebuilds a StatusResult from a parcel written as tagged fields.
 * createFromParcel reads the object header to get the end position, then reads each field by its
 * own header until that position.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new StatusResult[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelReader.validateObjectHeader(parcel);
        // A field that is absent from the parcel leaves its value null in the result.
        Status status = null;
        ParcelableFlags parcelableFlags = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are the field id: 1 holds the Status and 2 the
            // ParcelableFlags. Any other id is skipped, so fields unknown to this reader are
            // tolerated.
            switch ((char) readInt) {
                case 1:
                    status = ParcelReader.createParcelable(parcel, readInt, Status.CREATOR);
                    break;
                case 2:
                    parcelableFlags = ParcelReader.createParcelable(parcel, readInt, ParcelableFlags.CREATOR);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Reading must finish exactly at the end position given by the header.
        ParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new StatusResult(status, parcelableFlags);
    }
}
