/*
 * Rebuilds a SignInAccountParcel from a SafeParcel-formatted Parcel. It validates the object
 * header, reads each field header in turn, fills the four known fields by id, skips any others,
 * and checks that reading stopped exactly at the object's end.
 */
package max;

import android.accounts.Account;
import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Gives the end position of this object, so the loop stops at the object boundary and not
        // at the end of the whole parcel.
        int parcelSize = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Account account = null;
        int selectedAccountIndex = 0;
        GoogleSignInAccount signInAccount = null;

        while (parcel.dataPosition() < parcelSize) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id; for example, a header whose low
            // half is 3 fills selectedAccountIndex. Unrecognised ids are skipped rather than
            // failing the read, and absent fields keep their defaults of 0 or null.
            char fieldId = (char) header;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
            } else if (fieldId == 3) {
                selectedAccountIndex = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, parcelSize);
        return new SignInAccountParcel(version, account, selectedAccountIndex, signInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccountParcel[size];
    }
}
