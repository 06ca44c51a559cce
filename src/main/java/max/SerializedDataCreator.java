/*
 * Rebuilds SerializedData from a parcel by reading tagged fields up to the header's end position,
 * filling one byte array and three strings by field id.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class SerializedDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int headerSize = ParcelReader.readHeader(parcel);
        String name = null;
        byte[] arg = null;
        String address = null;
        String vendor = null;
        while (parcel.dataPosition() < headerSize) {
            int field = parcel.readInt();
            // The char cast keeps the low 16 bits of each header word as the field id. Ids 2 to 5
            // fill the constructor arguments, and any other id is skipped, so unknown fields do
            // not stop the read.
            switch ((char) field) {
                case 2:
                    arg = ParcelReader.readByteArray(parcel, field);
                    break;
                case 3:
                    name = ParcelReader.readString(parcel, field);
                    break;
                case 4:
                    address = ParcelReader.readString(parcel, field);
                    break;
                case 5:
                    vendor = ParcelReader.readString(parcel, field);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, field);
                    break;
            }
        }
        // Fields that never appeared in the parcel stay null in the built object.
        ParcelReader.finishHeader(parcel, headerSize);
        return new SerializedData(name, arg, address, vendor);
    }

    @Override
    public final Object[] newArray(int i) {
        // Array for Parcelable array reads; every element starts as null.
        return new SerializedData[i];
    }
}
