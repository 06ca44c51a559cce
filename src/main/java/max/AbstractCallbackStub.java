/*
 * Decodes binder callback transactions. Code 1 carries a Status followed by a
 * PendingIntentWrapper, and they are completed through completeFromStatus.
 */
package max;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public abstract class AbstractCallbackStub extends BinderStub {
    public AbstractCallbackStub(String t) {
        super(t);
    }

    @Override
    public final boolean handleTransaction(int messageNumber, Parcel source, Parcel streamOut) {
        if (messageNumber == 1) {
            Status status = (Status) ParcelUtils.readParcelable(source, Status.CREATOR);
            PendingIntentWrapper pendingIntentWrapper = 
                (PendingIntentWrapper) ParcelUtils.readParcelable(source, PendingIntentWrapper.CREATOR);
            ParcelUtils.assertFullyRead(source);
            // The cast requires each concrete subclass to also be a BinderHolder, or this throws
            // ClassCastException.
            SharedHelpers.completeFromStatus(status, pendingIntentWrapper, ((BinderHolder) this).completer);
        }
        else {
            // Any other transaction code is reported as unhandled.
            return false;
        }
        return true;
    }
}
