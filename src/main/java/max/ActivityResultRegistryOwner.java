/*
 * Declares one accessor that hands callers an ActivityResultRegistry.
 */
package max;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {
    ActivityResultRegistry getActivityResultRegistry();
}
