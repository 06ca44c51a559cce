/*
 * A parcelable pair of an account identifier and a token, checked on construction and compared by
 * value. The constructor trims the identifier before storing it, so equality, hashing and
 * parceling all see the trimmed form. writeToParcel writes both strings as fields 1 and 2 between
 * the opening and closing of a variable-length header.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.internal.Preconditions;

public final class AccountIdentifier extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountIdentifier> CREATOR = new AccountIdentifierCreator();
    public final String identifier;
    public final String token;

    public AccountIdentifier(String identifier, String token) {
        Preconditions.checkNotNull(identifier, "Account identifier cannot be null");
        // Trimming runs before the emptiness check, so an all-space identifier is rejected as
        // empty and " a " is stored as "a".
        String trimmed = identifier.trim();
        Preconditions.checkNotEmpty(trimmed, "Account identifier cannot be empty");
        this.identifier = trimmed;
        // The token must be non-null but is neither trimmed nor required to be non-empty.
        Preconditions.checkNotNull(token);
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccountIdentifier)) {
            return false;
        }
        AccountIdentifier otherID = (AccountIdentifier) other;
        return Intrinsics.areEqual(this.identifier, otherID.identifier) &&
                Intrinsics.areEqual(this.token, otherID.token);
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields that equals compares, so equal instances hash equally.
        Object[] hashables = new Object[]{this.identifier, this.token};
        return Arrays.hashCode(hashables);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int headerOffset = CommonUtils.beginVariableHeader(out, 20293);
        CommonUtils.writeStringField(out, 1, this.identifier);
        CommonUtils.writeStringField(out, 2, this.token);
        // Must run after every field is written, because it closes the header using the offset
        // returned when the header was opened.
        CommonUtils.finishVariableHeader(out, headerOffset);
    }
}
