/*
 * Rebuilds a ByteArrayBundle from a parcel. It walks tagged fields up to the end offset given by
 * the object header, keeps three byte arrays and a string array, and skips every other tag.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        byte[] field4 = null;
        byte[] field3 = null;
        byte[] field2 = null;
        String[] strings = null;
        // Only the low 16 bits of each header pick the field, since the cast to char drops the top
        // half; the full header still goes to the reader calls.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    field2 = ParcelReader.readByteArray(parcel, readInt);
                    break;
                case 3:
                    field3 = ParcelReader.readByteArray(parcel, readInt);
                    break;
                case 4:
                    field4 = ParcelReader.readByteArray(parcel, readInt);
                    break;
                case 5:
                    int size = ParcelReader.readFieldLength(parcel, readInt);
                    int dataPosition = parcel.dataPosition();
                    // A zero-length field leaves the strings null. Otherwise the cursor moves to
                    // the field's start plus its declared size, so the next header is read from
                    // there whatever createStringArray consumed.
                    if (size != 0) {
                        strings = parcel.createStringArray();
                        parcel.setDataPosition(dataPosition + size);
                        break;
                    } else {
                        strings = null;
                        break;
                    }
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Fields absent from the parcel stay null in the resulting bundle.
        ParcelReader.checkEnd(parcel, end);
        return new ByteArrayBundle(field2, field3, field4, strings);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ByteArrayBundle[i];
    }
}
