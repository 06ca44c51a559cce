/*
 * Rebuilds a SignInConfiguration from a safe-parcel encoded Parcel and allocates typed arrays of
 * it, acting as a Parcelable.Creator.
 */
package max;

import android.os.Parcel;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;

public final class SignInConfigurationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String keyName = null;
        GoogleSignInOptions authApiOptions = null;
        // Fields are read until the end position returned by the header check. Field 2 fills
        // keyName, field 5 fills the sign-in options, and any other field is skipped. A field
        // absent from the parcel leaves its value null.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) header) {
                case 2: {
                    keyName = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case 5: {
                    authApiOptions = SafeParcelReader.createParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInConfiguration(keyName, authApiOptions);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInConfiguration[size];
    }
}
