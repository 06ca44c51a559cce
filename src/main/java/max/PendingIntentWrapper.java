/*
 * A Parcelable holder for one non-null PendingIntent. Equality and hashing depend only on that
 * intent, and it is written as field 1 of a safe-parcel record. Construction rejects null through
 * Preconditions.checkNotNull, and CREATOR is the factory Android uses to rebuild instances from a
 * Parcel.
 */
package max;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingIntentWrapper extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentWrapper> CREATOR = new PendingIntentWrapperCreator();
    public final PendingIntent intent;

    public PendingIntentWrapper(PendingIntent pendingIntent) {
        Preconditions.checkNotNull(pendingIntent);
        this.intent = pendingIntent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentWrapper)) {
            return false;
        }
        PendingIntentWrapper other = (PendingIntentWrapper) obj;
        // Two wrappers are equal when their intents are equal. Any other object, null included, is
        // unequal.
        return EqualityHelper.equalsNullSafe(this.intent, other.intent);
    }

    @Override
    public final int hashCode() {
        // Hashes the single intent through an array, so the hash depends on the same value that
        // equals compares.
        return Arrays.hashCode(new Object[]{this.intent});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 is written between beginVariableHeader and finishVariableHeader, which is given
        // the position the first call returned.
        int beginVariableHeader = CommonUtils.beginVariableHeader(parcel, 20293);
        CommonUtils.writeParcelableField(parcel, 1, this.intent, flags);
        CommonUtils.finishVariableHeader(parcel, beginVariableHeader);
    }
}
