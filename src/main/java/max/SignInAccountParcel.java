/*
 * Parcelable holder of a version code, an Android account, an int flags value and a Google sign-in
 * account, written in the SafeParcelable field layout. CREATOR reads the object back from a
 * parcel.
 */
package max;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class SignInAccountParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInAccountParcel> CREATOR = new AccountCreator();
    public final Account account;
    public final int flags;
    public final GoogleSignInAccount signInAccount;
    public final int versionCode;

    public SignInAccountParcel(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        this.versionCode = i;
        this.account = account;
        this.flags = i2;
        this.signInAccount = googleSignInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Opens the outer object header; the returned position is needed to close that header
        // after all the fields are written.
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        // Each int field gets a short header carrying its field ID and a 4-byte size before the
        // value itself.
        CommonUtils.writeHeaderShort(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        // Field IDs 1 to 4 must match the IDs the reading side expects for each value.
        CommonUtils.writeParcelableField(parcel, 2, this.account, i);
        CommonUtils.writeHeaderShort(parcel, 3, 4);
        parcel.writeInt(this.flags);
        CommonUtils.writeParcelableField(parcel, 4, this.signInAccount, i);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
