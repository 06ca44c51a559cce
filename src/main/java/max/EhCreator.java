/*
 * Rebuilds an EhEntitlement from a parcel. It first reads a header that gives the end position,
 * then loops over field headers up to that position. Each field is dispatched on its id, and
 * unknown ids are skipped, so the reader tolerates fields it does not know. Fields missing from
 * the parcel stay null in the result.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class EhCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = ParcelReader.validateHeader(parcel);

        String f0 = null;
        Boolean f1 = null;
        String f2 = null;
        String f3 = null;
        // n is the absolute end position returned by validateHeader, not a field count.
        while (parcel.dataPosition() < n) {
            int m = parcel.readInt();

            // The field id is the header's low 16 bits. The whole header m still goes to every
            // ParcelReader call.
            char v = (char) m;
            switch (v) {
                default: {
                    ParcelReader.skipField(parcel, m);
                    break;
                } 

                case 2: {
                    f0 = ParcelReader.readString(parcel, m);
                    break;
                } 

                case 3: {
                    int i = ParcelReader.readSize(parcel, m);
                    // A zero size encodes a null Boolean. Otherwise a 4-byte int is read, where
                    // any nonzero value means true: 1 gives true and 0 gives false.
                    if (i == 0) {
                        f1 = null;
                    } else {
                        ParcelReader.checkSize(parcel, i, 4);
                        int v2 = parcel.readInt();
                        f1 = v2 != 0;
                    }
                    break;
                } 

                case 4: {
                    f2 = ParcelReader.readString(parcel, m);
                    break;
                }

                case 5: {
                    f3 = ParcelReader.readString(parcel, m);
                    break;
                }
            }
        }

        // Runs after the loop so the parcel position is checked against the declared end.
        ParcelReader.ensureAtEnd(parcel, n);

        EhEntitlement v2 = new EhEntitlement(f0, f1, f2, f3);
        return v2;
    }

    @Override
    public final Object[] newArray(int i) {
        return new EhEntitlement[i];
    }
}
