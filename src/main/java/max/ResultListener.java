/*
 * Callback that receives a Google Play services ConnectionResult in onResult.
 */
package max;

import com.google.android.gms.common.ConnectionResult;

public interface ResultListener {
    void onResult(ConnectionResult data);
}
