package max;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The current calls the user chose to ignore: their ids are stored under "IGNORED_CALL_IDS", and
 * ignoredIds holds those ignored in this process. Changes are announced on the local broadcaster.
 */
public final class CallPreferencesStore extends BaseSettingsController {
    public final LinkedHashSet<String> ignoredIds = new LinkedHashSet<>();
    public final LocalBroadcastManager broadcaster;

    public CallPreferencesStore(LocalBroadcastManager broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public String getPreferencesName() {
        return "call_preferences";
    }

    public final void put(String key, Set<String> value) {
        getPreferences(false).edit().putStringSet(key, value).apply();
    }
}
