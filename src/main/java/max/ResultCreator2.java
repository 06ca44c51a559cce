/*
 * Rebuilds an AccountKey from a SafeParcelable-formatted parcel. Field 1 is an AccountIdentifier
 * read through its CREATOR, field 2 a String and field 3 an int. Unknown fields are skipped, so a
 * parcel written with extra fields still reads. Missing fields default to null, null and 0.
 * ensureAtEnd checks that reading stopped exactly at the object's end.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator2
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int n = SafeParcelReader.readHeader(parcel);
        int n2 = 0;
        AccountIdentifier accountIdentifier = null;
        String string = null;
        while (parcel.dataPosition() < n) {
            int n3 = parcel.readInt();
            // The low 16 bits of a field header are its ID, so the cast to char keeps just the ID
            // while the full header goes to the reader.
            switch ((char) n3) {
                default:
                    SafeParcelReader.skipField(parcel, n3);
                    break;
                case 3:
                    n2 = SafeParcelReader.readInt(parcel, n3);
                    break;
                case 2:
                    string = SafeParcelReader.readString(parcel, n3);
                    break;
                case 1:
                    accountIdentifier = SafeParcelReader.readParcelable(parcel, n3, AccountIdentifier.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, n);
        return new AccountKey(accountIdentifier, string, n2);
    }

    @Override
    public final Object[] newArray(int n) {
        return new AccountKey[n];
    }
}
