/*
 * Wraps one non-null token string as a safe parcelable. Equality and hashing go by the token, and
 * the token is written as field 1.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class TokenParcelable extends AbstractSafeParcelable {

    /**
     * Android looks up this static field to recreate instances, so its reading must match field 1
     * written below.
     */
    public static final Parcelable.Creator<TokenParcelable> CREATOR = new TokenParcelableCreator();
    public final String token;

    public TokenParcelable(String token) {
        // A null token is rejected here with a NullPointerException, so equals and hashCode can
        // dereference it without checks.
        Preconditions.checkNotNull(token);
        this.token = token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TokenParcelable)) {
            return false;
        }
        TokenParcelable tokenParcelable = (TokenParcelable) obj;
        return this.token.equals(tokenParcelable.token);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.token});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here must be passed to finishVariableHeader once all fields are
        // written.
        int headerPosition = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeStringField(parcel, 1, this.token);
        CommonUtils.finishVariableHeader(parcel, headerPosition);
    }
}
