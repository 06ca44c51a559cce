/*
 * Binder object that is its own IInterface. The constructor registers this object under the given
 * descriptor. onTransact checks the interface token on user transaction codes and then passes
 * every transaction it does not consume itself to handleTransaction.
 */
package max;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public boolean handleTransaction(int code, Parcel data, Parcel reply) {
    	throw null;
    }
    
    public BinderStub(String descriptor) {
        // Registering the descriptor lets queryLocalInterface return this object for in-process
        // callers.
        this.attachInterface(this, descriptor);
    }
    
    @Override
    public final IBinder asBinder() {
        return this;
    }
    
    /**
     * User codes must carry a matching interface token, or enforceInterface throws. Higher codes
     * reach handleTransaction only when Binder's own handling returns false.
     */
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the last user transaction code are left to Binder first
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        }
        else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.handleTransaction(code, data, reply);
    }
}
