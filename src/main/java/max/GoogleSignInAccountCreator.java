/*
 * Rebuilds a GoogleSignInAccount from a Parcel written as a header followed by tagged fields.
 * After ParcelReader reads the object header, a loop reads one field header at a time and
 * dispatches on its id. It fills twelve locals, and ids it does not know are skipped rather than
 * failing. Once the end position is checked, the values go to the account constructor in field-id
 * order.
 */
package max;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is compared with dataPosition, so it marks the position where this
        // object's fields end; reading stops there, not at the end of the parcel.
        int end = ParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        Uri uri = null;
        String str5 = null;
        String str6 = null;
        ArrayList arrayList = null;
        String str7 = null;
        String str8 = null;
        // Fields absent from the parcel keep these defaults: null for every object, and 0 for the
        // long and the int.
        long j = 0L;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps only the low 16 bits of the header as the field id; for
            // example a header of 0x00070002 selects case 2.
            switch ((char) header) {
                case 1:
                    i = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    str = ParcelReader.createString(parcel, header);
                    break;
                case 3:
                    str2 = ParcelReader.createString(parcel, header);
                    break;
                case 4:
                    str3 = ParcelReader.createString(parcel, header);
                    break;
                case 5:
                    str4 = ParcelReader.createString(parcel, header);
                    break;
                case 6:
                    uri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 7:
                    str5 = ParcelReader.createString(parcel, header);
                    break;
                case 8:
                    j = ParcelReader.readLong(parcel, header);
                    break;
                case 9:
                    str6 = ParcelReader.createString(parcel, header);
                    break;
                case 10:
                    arrayList = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
                    break;
                case 11:
                    str7 = ParcelReader.createString(parcel, header);
                    break;
                case 12:
                    str8 = ParcelReader.createString(parcel, header);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(i, str, str2, str3, str4, uri, str5, j, str6, arrayList, str7, str8);
    }

    @Override
    public final Object[] newArray(int i) {
        // Gives a typed GoogleSignInAccount array of the requested length.
        return new GoogleSignInAccount[i];
    }
}
