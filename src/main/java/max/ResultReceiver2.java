/*
 * Binder interface for receiving a result code and optional Bundle across processes under the
 * descriptor android.support.v4.os.IResultReceiver. Stub decodes incoming transaction 1 and
 * forwards it to the enclosing ResultReceiverCompat's onReceiveResult.
 */
package max;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultReceiver2 extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    public static abstract class Stub extends Binder implements ResultReceiver2 {
        public static final int TRANSACTION_CODE = 0;

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            Bundle bundle;
            String str = ResultReceiver2.DESCRIPTOR;
            // Only codes in this range check the caller's interface token; other codes, such as
            // the one below that writes back the descriptor, skip it.
            if (i >= 1 && i <= 16777215) {
                parcel.enforceInterface(str);
            }
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            }
            if (i != 1) {
                return super.onTransact(i, parcel, parcel2, i2);
            }
            int resultCode = parcel.readInt();
            // A leading int flags whether a Bundle follows; zero yields a null Bundle.
            if (parcel.readInt() != 0) {
                bundle = (Bundle) Bundle.CREATOR.createFromParcel(parcel);
            } else {
                bundle = null;
            }
            ((ResultReceiverCompat.Receiver) this).this$0.onReceiveResult(resultCode, bundle);
            return true;
        }

        public static final class Proxy2 implements ResultReceiver2 {
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
