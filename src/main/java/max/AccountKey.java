/*
 * Parcelable value pairing a required AccountIdentifier with an optional label and an int index;
 * equality compares all three, and writeToParcel writes them as numbered fields 1 to 3 inside one
 * variable-length header.
 */
package max;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;

public final class AccountKey extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountKey> CREATOR = new ResultCreator2();
    public final AccountIdentifier key;
    public final String label;
    public final int index;

    /**
     * checkNotNull rejects a null identifier; label may be null, and equals handles that through
     * null-aware comparison.
     */
    public AccountKey(AccountIdentifier accountIdentifier, String label, int i) {
        Preconditions.checkNotNull(accountIdentifier);
        this.key = accountIdentifier;
        this.label = label;
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountKey)) {
            return false;
        }
        AccountKey clientIdentity = (AccountKey) obj;
        return Intrinsics.areEqual(this.key, clientIdentity.key)
                && Intrinsics.areEqual(this.label, clientIdentity.label)
                && this.index == clientIdentity.index;
    }

    @Override
    public final int hashCode() {
        // Index is left out of the hash, so keys differing only in index share a hash but stay
        // unequal, which still keeps the equals and hashCode contract.
        return Arrays.hashCode(new Object[]{this.key, this.label});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeParcelableField(parcel, 1, this.key, i);
        CommonUtils.writeStringField(parcel, 2, this.label);
        CommonUtils.writeHeaderShort(parcel, 3, 4);
        parcel.writeInt(this.index);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
