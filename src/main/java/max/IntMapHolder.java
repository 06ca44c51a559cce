package max;

import android.util.SparseIntArray;

public final class IntMapHolder {
    public final SparseIntArray counts = new SparseIntArray();
    public final ClientLock settings;

    /**
     * Counts start empty and settings always start as ClientLock.DEFAULT.
     */
    public IntMapHolder() {
        ClientLock lock = ClientLock.DEFAULT;
        this.settings = lock;
    }
}
