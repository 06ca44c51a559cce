package max;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {

    /**
     * Replacing '$' with '.' gives "androidx.room.IMultiInstanceInvalidationCallback" when the
     * interface is initialised.
     */
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    /**
     * Invoked when a table is invalidated.
     *
     * @param tables the invalidated tables.
     */
    void onInvalidation(String[] tables) throws RemoteException;


}
