/*
 * Keeps the app's string and flag settings in two SharedPreferences stores. One is a plain store,
 * opened by name in the static initializer. The other is resolved from Koin the first time an
 * accessor asks for it. Each instance accessor takes an isEncrypted flag that chooses the store,
 * while the static shortcuts and the boolean and int setters always use the plain one. Class
 * initialization resolves the Context from Koin at once, so Koin must be started before AppPrefs
 * is first used.
 */
package max;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import kotlin.collections.CollectionsKt;

public final class AppPrefs implements KoinComponent {
    public static final AppPrefs INSTANCE = new AppPrefs();
    public static final String accountSuffix;
    public static final Object contextLazy;
    public static final Object encryptedPrefsLazy;
    public static final SharedPreferences prefs;
    /** The plain preferences, under the name some callers use. */
    public static final SharedPreferences preferences;

    static {
        // Rewrites "com.cysadex.cp." or "com.cysadex.vm." to "com.cysadex.", so
        // accountSuffix becomes "com.cysadex.DTAC_16383.account".
        Pattern compile = Pattern.compile("com\\.cysadex\\.(cp|vm)\\.");
        String replaceAll = compile.matcher("com.cysadex.cp.DTAC_16383").replaceAll("com.cysadex.");
        accountSuffix = replaceAll.concat(".account");
        // SYNCHRONIZED makes each lazy resolver run at most once, even when several threads touch
        // the preferences together.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        contextLazy = CommonUtils.lazy(lazyMode, new ContextResolver(INSTANCE));
        encryptedPrefsLazy = CommonUtils.lazy(lazyMode, new PrefsResolver(INSTANCE));
        // The Context is forced here rather than on first use, because the plain store has to
        // exist before any static accessor runs.
        Object value = ((Lazy) contextLazy).getValue();
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = ((Context) value).getSharedPreferences("com.cysadex.cp.DTAC_16383.VMSharedPrefs", 0);
        preferences = prefs;
    }

    /**
     * Appends one named preference file to sb as text: the file name with ".xml" removed, then one
     * indented "key value" line per entry.
     */
    public static final void dumpPrefs(StringBuilder sb, String str) {
        String replace = StringUtils2.replace(str, ".xml", "");
        // In these files every key and every value is redacted.
        List h = CollectionsKt.listOf(new String[]{"encrypted_shared_preferences", "DraftMessages"});
        sb.append(replace);
        sb.append("\n");
        Object value = ((Lazy) contextLazy).getValue();
        Map<String, ?> all = ((Context) value).getSharedPreferences(replace, 0).getAll();
        // In all other files, only the values under these keys are redacted.
        List h2 = CollectionsKt.listOf(new String[]{"analytics base ID", "im_password",
                "com.cysadex.cp.DTAC_16383.dynamicPassword", "com.cysadex.cp.DTAC_16383.AMeetOptions.Key",
                "com.cysadex.cp.DTAC_16383.AMeetOptions.Secret", "last target number", "business group name",
                "calling party number", "QueuedIMs", "WiFiSSIDs", "SipCallID"});
        for (Map.Entry entry : all.entrySet()) {
            String key = (String) entry.getKey();
            Object value2 = entry.getValue();
            // The file-name test gives the same answer for every entry; it sits inside the loop
            // and chooses between redacting the whole entry and redacting only listed keys.
            if (h.contains(replace)) {
                LogRedactor.INSTANCE.getClass();
                sb.append(PredefinedKeySupplier.concatenate("  ", StringUtils3.formatName(LogRedactor.redactValue(key)), " ", LogRedactor.redactValue(String.valueOf(value2)), "\n"));
            } else {
                if (h2.contains(key)) {
                    LogRedactor.INSTANCE.getClass();
                    value2 = LogRedactor.redactValue(String.valueOf(value2));
                }
                // For a key outside h2, value2 is still the raw stored object and is printed with
                // its own toString.
                sb.append("  " + StringUtils3.formatName(key) + " " + value2 + "\n");
            }
        }
    }

    /** The plain preference str, or null (getString2 under the name the authenticator calls). */
    public static final String get(String str) {
        return getString2(str);
    }

    public static final String getString2(String str) {
        return INSTANCE.getStringOrNull(str, false);
    }

    public static final String getStringOrDefault(String str, String str2) {
        return INSTANCE.getStringFrom(str, str2, false);
    }

    public static final void putString2(String str, String str2) {
        INSTANCE.putStringIn(str, str2, false);
    }

    public static final void remove3(String str) {
        INSTANCE.removeIn(str, false);
    }

    /**
     * prefs2.getString already returns defaultValue for a missing key; the null check below also
     * covers a stored null. In both cases the caller gets defaultValue, which may itself be null.
     */
    public final String getStringFrom(String key, String defaultValue, boolean isEncrypted) {
        SharedPreferences prefs2;
        if (isEncrypted) {
            prefs2 = (SharedPreferences) ((Lazy) encryptedPrefsLazy).getValue();
        } else {
            prefs2 = prefs;
        }
        String value2 = prefs2.getString(key, defaultValue);
        if (value2 == null) {
            return defaultValue;
        }
        return value2;
    }

    public final String getStringOrNull(String key, boolean isEncrypted) {
        SharedPreferences prefs2;
        if (isEncrypted) {
            prefs2 = (SharedPreferences) ((Lazy) encryptedPrefsLazy).getValue();
        } else {
            prefs2 = prefs;
        }
        return prefs2.getString(key, null);
    }

    /**
     * Same as getStringFrom.
     */
    public final String getString(String key, String defaultValue, boolean isEncrypted) {
        return getStringFrom(key, defaultValue, isEncrypted);
    }

    public final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public static void remove(String key) {
        remove3(key);
    }

    public final void putBoolean2(String key, boolean value) {
        // apply writes asynchronously: a read in the same process sees the new value at once, but
        // the write to disk may not be done on return.
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * The value comes before the key here, the reverse of putBoolean2.
     */
    public final void putInt2(int i, String str) {
        prefs.edit().putInt(str, i).apply();
    }

    /** putStringIn under the name the onboarding screens use. */
    public final void putString(String key, String value, boolean isEncrypted) {
        putStringIn(key, value, isEncrypted);
    }

    public final void putStringIn(String key, String value, boolean isEncrypted) {
        SharedPreferences prefs2;
        if (isEncrypted) {
            prefs2 = (SharedPreferences) ((Lazy) encryptedPrefsLazy).getValue();
        } else {
            prefs2 = prefs;
        }
        prefs2.edit().putString(key, value).apply();
    }

    public final void removeIn(String key, boolean isEncrypted) {
        SharedPreferences prefs2;
        if (isEncrypted) {
            prefs2 = (SharedPreferences) ((Lazy) encryptedPrefsLazy).getValue();
        } else {
            prefs2 = prefs;
        }
        prefs2.edit().remove(key).apply();
    }

    @Override
    public final Koin getKoin() {
        // Always returns the global Koin instance, which the two resolvers also use.
        return GlobalContext.INSTANCE.get();
    }
}
