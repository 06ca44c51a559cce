package max;

import android.annotation.SuppressLint;
import android.content.Context;

@SuppressLint("LogConditional")
public final class ResourceNames {

    /**
     * Get the resource name corresponding to a given resource.
     * If the resource (or its name) can't be found, fall back to a name
     * built from its ID.
     */
    public static String getResourceName(Context context, int resourceId) {
        String resourceName;

        try {
            // An id of -1 yields "UNKNOWN" without touching resources.
            if (resourceId != -1) {
                resourceName = context.getResources().getResourceEntryName(resourceId);
            } else {
                resourceName = "UNKNOWN";
            }
        } catch (Exception ex) {
            // Any failure, such as an unknown id, falls back to a name built from the numeric id
            // with "?".
            resourceName = IndexedNames.nameOf(resourceId, "?");
        }

        return resourceName;
    }
}
