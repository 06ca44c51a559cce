/*
 * Rebuilds a LongParcelable from a SafeParcelable-formatted parcel. It reads the object header to
 * find where the object's data ends, then walks the tagged fields up to that point. Field 1 is the
 * long value, and every other field is skipped. If field 1 is absent, the value is 0.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LongValueCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data, and the loop below reads fields until it
        // is reached.
        int n = SafeParcelReader.validateObjectHeader(parcel);
        long l = 0L;
        while (parcel.dataPosition() < n) {
            int n2 = parcel.readInt();
            // A field header's low 16 bits hold the field ID, so the cast to char keeps just the
            // ID. The full header is still passed on, so the reader can find the field's size.
            switch ((char) n2) {
                default:
                    SafeParcelReader.skipUnknownField(parcel, n2);
                    break;
                case 1:
                    l = SafeParcelReader.readLong(parcel, n2);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new LongParcelable(l);
    }

    @Override
    public final Object[] newArray(int n) {
        return new LongParcelable[n];
    }
}
