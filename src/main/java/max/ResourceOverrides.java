package max;

import android.util.SparseIntArray;

/**
 * String resources that a brand puts in place of the app's own: app string id to replacement id.
 * Null when the brand replaces none; callers then use their own id.
 */
public final class ResourceOverrides {
    public static volatile SparseIntArray stringOverrides;

    private ResourceOverrides() {
    }
}
