/*
 * Keeps the PPS data for SIP in memory and in an app-private file, plus SIP-related preferences in
 * a store named SipStore. The data is loaded lazily from the file on first use under the object's
 * lock, serialized back whenever it is stored, and deleted on clear. Storing or clearing also
 * resets the IM frontend's state, fetched from Koin, after the lock is released. Other methods
 * read flags and the username from the preferences.
 */
package max;

import android.content.Context;

import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.pjsip.PPSData;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.io.CloseableKt;

public final class PpsStore implements KoinComponent {
    public static final Logger3 LOG = new Logger3(PpsStore.class);
    public static final SipPreferences PREFERENCES = new SipPreferences();
    /**
     * Cached copy; it is null until loaded, when the file is missing or unreadable, and after
     * clear.
     */
    public PPSData ppsData;
    public final Context context;
    public final SettingsProvider settings;
    /** The general preferences, where the IM password is kept (secure). */
    public final PreferenceStore preferenceStore = new PreferenceStore();

    public PpsStore(Context context, SettingsProvider settings) {
        this.context = context;
        this.settings = settings;
        // Loads the stored data right away, so the cache is filled before any method reads the
        // field directly.
        getPpsData();
    }

    /** The PPS data held now, handed on to work that runs later. */
    public static PPSData snapshot(PpsStore store) {
        return store.getPpsData();
    }

    public final PPSData getPpsData() {
        PPSData ppsData;
        synchronized (this) {
            // Null means not loaded yet, so a failed or empty load is retried on every call.
            if (this.ppsData == null) {
                loadPpsData();
            }
            ppsData = this.ppsData;
        }
        return ppsData;
    }

    public final String getUsername() {
        BaseSettingsController preferences = PREFERENCES;
        String string = preferences.getPreferences(true).getString("cp_username", null);
        // Falls back to the 'user dn' key when cp_username is unset; if both are missing the
        // result is null.
        if (string == null) {
            return preferences.getPreferences(true).getString("user dn", null);
        }
        return string;
    }

    public final boolean isCellVoipAllowed() {
        boolean allowed;
        synchronized (this) {
            synchronized (this) {
                // Reads the field directly instead of through getPpsData, so no load is attempted
                // here.
                PPSData ppsData = this.ppsData;
                // Three cases: no data gives false; data that forbids the user choice gives its
                // stored allowance; otherwise the user's saved preference is used, true when
                // unset.
                if (ppsData == null) {
                    LOG.log(4, "No pps data so don't allow cell voip");
                    allowed = false;
                } else if (!ppsData.getUserCanSetAllowCellVoip()) {
                    LOG.log(4, "User can't set allow cell voip, stored value is " + getPpsData().getAllowCellVoip());
                    allowed = this.ppsData.getAllowCellVoip();
                } else {
                    allowed = AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.UserStored3GCalls", true);
                    LOG.log(4, "Allow cell voip prefs value is " + allowed);
                }
            }
        }
        return allowed;
    }

    public final void loadPpsData() {
        try {
            FileInputStream openFileInput = this.context.openFileInput("SipStorePPS");
            try {
                ObjectInputStream objectInputStream = new ObjectInputStream(openFileInput);
                try {
                    // Only set on a successful read; on failure the field keeps its previous
                    // value.
                    this.ppsData = (PPSData) objectInputStream.readObject();
                } catch (Throwable th) {
                    CloseableKt.closeFinally(objectInputStream, th);
                    throw th;
                }
                objectInputStream.close();
            } catch (Throwable th) {
                CloseableKt.closeFinally(openFileInput, th);
                throw th;
            }
            CloseableKt.closeFinally(openFileInput, null);
        } catch (FileNotFoundException e) {
            LOG.log(4, "PPS data file does not exist yet");
        } catch (InvalidClassException e) {
            LOG.log(4, "Ignore old format PPS data");
        } catch (IOException e) {
            LOG.error("Failed to read PPS data", e);
        } catch (ClassNotFoundException e) {
            LOG.error("Failed to read PPS data", e);
        }
    }

    public final void clear() {
        synchronized (this) {
            LOG.log(4, "Clear PPS data");
            // The file and the cache are cleared together under the lock, so a concurrent
            // getPpsData cannot see the old cached value after the file is gone.
            this.context.deleteFile("SipStorePPS");
            this.ppsData = null;
        }
        // Resolve the IM frontend through Koin
        ((ImFrontend) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).resetImState();
        // The SipStore preferences are cleared, and then the three username keys are also removed,
        // each with true passed as the second argument.
        BaseSettingsController preferences = PREFERENCES;
        preferences.clear();
        preferences.remove("cp_username", true);
        preferences.remove("cp_auth_username", true);
        preferences.remove("user dn", true);
    }

    public final void storePpsData(PPSData ppsData) {
        synchronized (this) {
            LOG.log(4, "Store PPSData ".concat(ppsData == null ? "null" : "not null"));
            // The cache is updated before the write, so memory holds the new value even if the
            // file write fails.
            this.ppsData = ppsData;
            try {
                // Mode 0 is private and replaces any earlier file.
                FileOutputStream openFileOutput = this.context.openFileOutput("SipStorePPS", 0);
                try {
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(openFileOutput);
                    try {
                        // A null argument writes a serialized null, which a later load reads back
                        // as no data.
                        objectOutputStream.writeObject(ppsData);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(objectOutputStream, th);
                        throw th;
                    }
                    objectOutputStream.close();
                } catch (Throwable th) {
                    CloseableKt.closeFinally(openFileOutput, th);
                    throw th;
                }
                CloseableKt.closeFinally(openFileOutput, null);
            } catch (IOException e) {
                LOG.error("Failed to write PPS data", e);
            }
        }
        // Resolve the IM frontend through Koin
        ((ImFrontend) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(ImFrontend.class), null, null)).resetImState();
    }

    /** CRM search is offered when the provisioning data names at least one CRM service. */
    public final boolean isCrmEnabled() {
        PPSData ppsData = getPpsData();
        CrmService[] crmServices = ppsData != null ? ppsData.getCrmServices() : null;
        // A null list and an empty list both count as none.
        return crmServices != null && crmServices.length > 0;
    }

    /** Whether the last SIP registration failed; kept across service restarts so the manager starts as FAILED. */
    public final boolean isRegistrationFailed() {
        return PREFERENCES.getBoolean("registration_failed", false);
    }

    public final void setRegistrationFailed(boolean failed) {
        // apply() saves in the background without blocking.
        PREFERENCES.getPreferences(false).edit().putBoolean("registration_failed", failed).apply();
    }

    public final boolean isRegistered() {
        RegistrationScheduler manager = (RegistrationScheduler) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope()
                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(RegistrationScheduler.class), null, null);
        // The answer comes only from the stored 'register' flag, which is false when unset.
        if (PREFERENCES.getBoolean("register", false)) {
            return true;
        }
        return false;
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public static final class SipPreferences extends BaseSettingsController {
        public final String preferencesName = "SipStore";

        @Override
        public final String getPreferencesName() {
            return this.preferencesName;
        }
    }
}
