/*
 * Holds an initially empty int-to-int SparseIntArray and the GoogleApiAvailability singleton,
 * fetched once at construction and stored under its light supertype.
 */
package max;

import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class IntMapHolder {
    public final SparseIntArray counts = new SparseIntArray();
    public final GoogleApiAvailabilityLight settings;

    public IntMapHolder() {
        GoogleApiAvailabilityLight lock = GoogleApiAvailability.getInstance();
        this.settings = lock;
    }
}
