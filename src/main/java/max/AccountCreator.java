package max;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class AccountCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is used as the end offset of this object's fields in the parcel.
        int parcelSize = ParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Account account = null;
        int selectedAccountIndex = 0;
        GoogleSignInAccount signInAccount = null;

        while (parcel.dataPosition() < parcelSize) {
            int header = parcel.readInt();
            // The field id is taken from the low 16 bits of the header. Unknown ids are skipped,
            // so newer writers stay readable. Absent fields keep their 0 or null defaults.
            char fieldId = (char) header;
            if (fieldId == 1) {
                version = ParcelReader.readInt(parcel, header);
            } else if (fieldId == 2) {
                account = ParcelReader.createParcelable(parcel, header, Account.CREATOR);
            } else if (fieldId == 3) {
                selectedAccountIndex = ParcelReader.readInt(parcel, header);
            } else if (fieldId != 4) {
                ParcelReader.skipUnknownField(parcel, header);
            } else {
                signInAccount = ParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
            }
        }

        // Checks that reading stopped exactly at the object's end offset.
        ParcelReader.ensureAtEnd(parcel, parcelSize);
        return new SignInAccountParcel(version, account, selectedAccountIndex, signInAccount);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInAccountParcel[size];
    }
}
