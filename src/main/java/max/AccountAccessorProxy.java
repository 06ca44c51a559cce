/*
 * Client-side binder proxy that fetches an Account from a remote service speaking the
 * IAccountAccessor interface. getAccount sends an empty request that carries only the interface
 * token, then waits synchronously for the reply and parses it into an Account.
 */
package max;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy extends BinderWrapper implements AccountService {
    @Override
    public final Account getAccount() throws RemoteException {
        // The request parcel is always recycled in the finally block. The reply parcel is recycled
        // after it has been parsed, or before a runtime failure is rethrown.
        Parcel dataBlock = Parcel.obtain();
        dataBlock.writeInterfaceToken("com.google.android.gms.common.internal.IAccountAccessor");
        Parcel responseBlock = Parcel.obtain();
        try {
            // Transaction code 2 with flags 0 makes this a blocking two-way call. readException
            // then rethrows any exception the remote side wrote into the reply.
            this.binder.transact(2, dataBlock, responseBlock, 0);
            responseBlock.readException();
        } catch (RuntimeException exception) {
            responseBlock.recycle();
            throw exception;
        } finally {
            dataBlock.recycle();
        }
        // The helper reads the reply through Account.CREATOR, so the reply must be fully read
        // before it is recycled on the next line.
        Account result = (Account) com.google.android.gms.internal.common.zzc.zza(responseBlock, Account.CREATOR);
        responseBlock.recycle();
        return result;
    }

    public AccountAccessorProxy(final IBinder iBinder) {
        super(iBinder);
    }
}
