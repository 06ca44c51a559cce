/*
 * Declares a binder interface whose single call returns an Account, plus an abstract stub that
 * numbers that call as transaction 0.
 */
package max;

import android.accounts.Account;
import android.os.IInterface;
import android.os.RemoteException;

public interface AccountService extends IInterface {
    Account getAccount() throws RemoteException;

    abstract class Stub extends BinderStub implements AccountService {
        public static final int TRANSACTION_getAccount = 0;

        protected Stub() {
            super(null);
        }
    }

}
