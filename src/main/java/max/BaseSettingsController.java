package max;

import android.content.Context;
import android.content.SharedPreferences;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

import java.util.Set;

/**
 * A group of the app's settings kept in one SharedPreferences file. Each subclass names its file
 * through one of the name methods below. Secure settings go to the app's encrypted preferences,
 * the SharedPreferences that Koin provides.
 */
public abstract class BaseSettingsController implements KoinComponent {

    @Override
    public Koin getKoin() {
        return KoinPlatformTools.INSTANCE.defaultContext().get();
    }

    // The name of the preferences file; subclasses give it under one of these names.
    public String preferencesName() { return null; }
    public String getPreferencesName() { return null; }
    public String getPreferencesFileName$max_nextMax() { return null; }
    public String getPrefsName() { return null; }
    public String getSettingsName() { return null; }
    public String getSectionName() { return null; }
    public String getRepositoryName() { return null; }
    public String getFeatureName() { return null; }
    public String getName() { return null; }
    public String getChannelId() { return null; }
    public String getTag() { return null; }
    public String getTitle() { return null; }
    public String getKey() { return null; }
    public String getPrefs() { return null; }

    /** The file name the subclass gives, or the subclass's own name when it gives none. */
    public String getPreferencesFileName() {
        String[] names = {preferencesName(), getPreferencesName(), getPreferencesFileName$max_nextMax(),
                getPrefsName(), getSettingsName(), getSectionName(), getRepositoryName(), getFeatureName(),
                getName(), getChannelId(), getTag(), getTitle(), getKey(), getPrefs()};
        for (String name : names) {
            if (name != null) {
                return name;
            }
        }
        return getClass().getName();
    }

    public SharedPreferences getPreferences(boolean secure) {
        if (secure) {
            return getKoin().getScopeRegistry().getRootScope()
                    .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
        }
        Context context = getKoin().getScopeRegistry().getRootScope()
                .get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(Context.class), null, null);
        return context.getSharedPreferences(getPreferencesFileName(), Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return getPreferences(false);
    }

    public SharedPreferences getPrefs(boolean secure) {
        return getPreferences(secure);
    }

    /** The controller's own (not secure) preferences. */
    public SharedPreferences getDefaultPrefs() {
        return getPreferences(false);
    }

    public SharedPreferences prefs(boolean secure) {
        return getPreferences(secure);
    }

    public SharedPreferences getSharedPreferences(boolean secure) {
        return getPreferences(secure);
    }

    public String getString(String key, String defaultValue) {
        return getPreferences(false).getString(key, defaultValue);
    }

    public String getString(String key, String defaultValue, boolean secure) {
        return getPreferences(secure).getString(key, defaultValue);
    }

    public void putString(String key, String value, boolean secure) {
        getPreferences(secure).edit().putString(key, value).apply();
    }

    public void putString(String key, String value) {
        putString(key, value, false);
    }

    /** putString, under the name the SIP and PPS code uses. */
    public void putStringValue(String key, String value, boolean secure) {
        putString(key, value, secure);
    }

    /** putString, under its short name. */
    public void j(String key, String value, boolean secure) {
        putString(key, value, secure);
    }

    public int getInt(String key, int defaultValue) {
        return getPreferences(false).getInt(key, defaultValue);
    }

    /** The value comes first, as the callers pass it. */
    public void putInt(int value, String key) {
        getPreferences(false).edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences(false).getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        getPreferences(false).edit().putLong(key, value).apply();
    }

    public long getLongSetting(String key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public void setLongSetting(String key, long value) {
        putLong(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences(false).getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences(false).edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean getBooleanSetting(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public void setBooleanSetting(String key, boolean value) {
        putBoolean(key, value);
    }

    public void saveSetting(String key, boolean value) {
        putBoolean(key, value);
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getPreferences(false).getStringSet(key, defaultValue);
    }

    public void setStringSet(String key, Set<String> value) {
        getPreferences(false).edit().putStringSet(key, value).apply();
    }

    public boolean contains(String key) {
        return getPreferences(false).contains(key);
    }

    public void remove(String key, boolean secure) {
        getPreferences(secure).edit().remove(key).apply();
    }

    public void removeValue(String key, boolean secure) {
        remove(key, secure);
    }

    public void removeKey(String key, boolean secure) {
        remove(key, secure);
    }

    public void removeSetting(String key, boolean secure) {
        remove(key, secure);
    }

    public void removeBoolean(String key, boolean secure) {
        remove(key, secure);
    }

    public void clear() {
        getPreferences(false).edit().clear().apply();
    }

    public void clearAll() {
        clear();
    }
}
