/*
 * Binder interface exposing a status object and an integer version.
 */
package max;

import android.os.IInterface;

public interface StatusService
        extends IInterface {
    public ServiceStatus getStatus();

    public int getVersion();
}
