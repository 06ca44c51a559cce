/*
 * Lets a result expose the Google Play services Status it carries.
 */
package max;

import com.google.android.gms.common.api.Status;

public interface HasStatus {
    Status getStatus();
}
