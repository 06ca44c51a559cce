/*
 * Receives binder calls carrying a result: code 1 brings an optional status result, which
 * completes a task source held by the receiving object. The receiving object must also be a
 * ResultCallback, and a DefaultImpl for code 1, because onTransact casts itself to them.
 */
package max;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user-defined transaction code, 0xFFFFFF, go to the platform's
        // handler first; lower codes must carry this interface's token or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        ResultCallback callback = (ResultCallback) this;
        if (code == 1) {
            Parcelable.Creator<StatusResult> creator = StatusResult.CREATOR;
            int version = ParcelUtils.VERSION;
            // A leading 0 int marks an absent result; any other value is followed by the parceled
            // result.
            StatusResult result = (StatusResult) (data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data));
            int dataAvail = data.dataAvail();
            if (dataAvail > 0) {
                // 45 is the length of the fixed message prefix, so 12 unread bytes give a capacity
                // of 47.
                int capacity = String.valueOf(dataAvail).length() + 45;
                String message = new StringBuilder(capacity).append("Parcel data not fully consumed, unread size: ")
                        .append(dataAvail).toString();
                throw new BadParcelableException(message);
            }
            DefaultImpl impl = (DefaultImpl) callback;
            TaskResults.complete(result.status, new EmptyHolder7(0), impl.taskSource);
            return true;
        }
        return false;
    }


}
