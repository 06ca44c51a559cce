/*
 * Tracks acceptance of the app EULA, the app privacy statement, the carrier EULA, the carrier
 * privacy statement and a meeting disclaimer, using the get/put helpers of BaseSettingsController
 * on the file named by preferencesFile. Each document keeps an accepted flag and the revision that
 * was accepted. Current revisions come from brandConfig, except app privacy, which is fixed at 2.
 * checkAppUpdates compares stored revisions against current ones, clears acceptance for outdated
 * documents and stores STATUS_APP_UPDATE_REQUIRED under a shared status key. It then either opens
 * the terms list or logs the user out. getLegalStatus reads that key back.
 */
package max;

import android.content.Intent;
import android.content.SharedPreferences;

import com.cysadex.engine.EngineHost;
import com.cysadex.login.frontend.TermsAndPrivacyDocumentListActivity;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;

public final class LegalDocumentsManager extends BaseSettingsController {
    public static final Logger3 LOG = new Logger3(LegalDocumentsManager.class);
    public final BrandConfig brandConfig;
    public final AnalyticsTracker2 analytics;
    public final NetworkChecker onboarding;
    public final EngineHost sessionManager;
    public final AndroidVersion androidVersion;
    public final String preferencesFile;

    public LegalDocumentsManager(BrandConfig brandInfo, AnalyticsTracker2 analytics, NetworkChecker onboardingController, EngineHost sessionManager, AndroidVersion platformInfo) {
        this.brandConfig = brandInfo;
        this.analytics = analytics;
        this.onboarding = onboardingController;
        this.sessionManager = sessionManager;
        this.androidVersion = platformInfo;
        this.preferencesFile = "com.cysadex.cp.DTAC_16383.VMSharedPrefs";
    }

    /**
     * The base controller uses this name to choose the preferences file that every get and put in
     * this class touches.
     */
    @Override
    public final String getPreferencesFileName$max_nextMax() {
        return this.preferencesFile;
    }

    public final void checkAppUpdates(PermissionActivity activity) {
        String sb;
        AndroidVersion androidVersion = this.androidVersion;
        androidVersion.getClass();
        boolean updateRequired = true;
        boolean showDocuments = true;
        Logger3 logger3 = LOG;
        // On a first run during onboarding no status has been stored yet. The stored revision
        // would then default to 0 and wrongly mark the document as outdated, so the check is
        // skipped.
        if (getLegalStatus() == LegalStatus.STATUS_UNDEFINED && this.onboarding.isOnboarding()) {
            logger3.log(4, "EULA check - First application run, ONBOARDING flow.");
        } else {
            int currentRevision = getInt("com.cysadex.cp.DTAC_16383.AppEULARevision", 0);
            int treatment = this.brandConfig.defaultRegisterTimeout;
            // Example: stored 3 and brandConfig.defaultRegisterTimeout 4 gives 3 < 4. Acceptance
            // is cleared silently (origin 0), the status becomes update-required and an update is
            // tracked with code 1. A stored revision equal to or above the current one changes
            // nothing.
            if (currentRevision < treatment) {
                logger3.log(4, Logs.concat("App EULA updated from ", currentRevision, treatment, " to "));
                setAppEulaAccepted(0, false);
                putString("com.cysadex.cp.DTAC_16383.PrefsEulaOrPrivacyUpdateRequired", "STATUS_APP_UPDATE_REQUIRED", false);
                LegalAnalytics.trackUpdate(this.analytics.tracker, 1);
            }
        }
        if (getLegalStatus() == LegalStatus.STATUS_UNDEFINED && this.onboarding.isOnboarding()) {
            logger3.log(4, "Privacy check - First application run, ONBOARDING flow.");
        } else {
            int appPrivacy = getInt("com.cysadex.cp.DTAC_16383.AppPrivacyRevision", 0);
            BrandConfig brandConfig = this.brandConfig;
            brandConfig.getClass();
            // The current app privacy revision is the constant 2, so a stored 0 or 1 triggers the
            // reset. isLegalDocumentDeprecated and setAppPrivacyAccepted use the same value.
            if (appPrivacy < 2) {
                sb = "App Privacy updated from " + appPrivacy + " to 2";
                logger3.log(4, sb);
                setAppPrivacyAccepted(0, false);
                putString("com.cysadex.cp.DTAC_16383.PrefsEulaOrPrivacyUpdateRequired", "STATUS_APP_UPDATE_REQUIRED", false);
                LegalAnalytics.trackUpdate(this.analytics.tracker, 2);
            }
        }
        // Their boolean results are not read here. What matters below is the status they may
        // store.
        checkCarrierEula();
        checkCarrierPrivacy();
        // The status is read from preferences, so an update-required status stored by an earlier
        // run also leads here until another status is stored.
        if (getLegalStatus() != LegalStatus.STATUS_APP_UPDATE_REQUIRED) { updateRequired = false; }
        if (updateRequired) {
            FeatureFlags.INSTANCE.getClass();
            // A logged-in user is logged out instead of being shown the documents. A logged-out
            // user is sent to the document list.
            if (FeatureFlags.isLoggedIn()) { showDocuments = false; }
            if (showDocuments) {
                logger3.log(4, "Legal docs require update - show Terms and Privacy");
                if (activity != null) {
                    // The caller is finished right after the terms list starts, so the user cannot
                    // return to it without going through the documents.
                    Intent intent = new Intent(activity, TermsAndPrivacyDocumentListActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                return;
            }
            logger3.log(4, "Legal docs require update - log user out");
            // Logout is requested through sessionManager.registerCallback with
            // LEGAL_DOCUMENT_UPDATED as the reason.
            this.sessionManager.registerCallback(LogoutReason.LEGAL_DOCUMENT_UPDATED);
        }
    }

    /**
     * Returns true only when the carrier EULA revision (brandConfig.getIconResId()) has risen and
     * the stored status was STATUS_ACCEPTED. Unlike the app checks, it skips whenever the status
     * is STATUS_UNDEFINED, whether or not onboarding is running.
     */
    public final boolean checkCarrierEula() {
        boolean needLogout = false;
        int currentCarrierRevision = getInt("com.cysadex.cp.DTAC_16383.PrefsAcceptedCarrierEULA", 0);
        BrandConfig brandConfig = this.brandConfig;
        int updatedTreatment = brandConfig.getIconResId();
        Logger3 logger3 = LOG;
        if (getLegalStatus() == LegalStatus.STATUS_UNDEFINED) {
            logger3.log(4, "Carrier EULA check - First application run, ONBOARDING flow.");
            return false;
        } else if (currentCarrierRevision < updatedTreatment) {
            logger3.log(4, Logs.concat("Carrier EULA updated from ", currentCarrierRevision, updatedTreatment, " to "));
            if (getLegalStatus() == LegalStatus.STATUS_ACCEPTED) {
                logger3.log(4, "Docs were previously accepted - logout");
                needLogout = true;
            }
            setCarrierEulaAccepted(0, false);
            putString("com.cysadex.cp.DTAC_16383.PrefsEulaOrPrivacyUpdateRequired", "STATUS_APP_UPDATE_REQUIRED", false);
            LegalAnalytics.trackUpdate(this.analytics.tracker, 3);
            // Resolve the analytics instance from the component's own scope, or from the root scope
            ((Analytics) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).logEvent("CDAP EULA changed");
        }
        return needLogout;
    }

    /**
     * Works like checkCarrierEula, but against brandConfig.getLogoResId() and
     * CarrierPrivacyRevision. It tracks code 4 and logs no extra analytics event.
     */
    public final boolean checkCarrierPrivacy() {
        boolean needLogout = false;
        int currentCarrierRevision = getInt("com.cysadex.cp.DTAC_16383.CarrierPrivacyRevision", 0);
        BrandConfig brandConfig = this.brandConfig;
        int updatedTreatment = brandConfig.getLogoResId();
        Logger3 logger3 = LOG;
        if (getLegalStatus() == LegalStatus.STATUS_UNDEFINED) {
            logger3.log(4, "Carrier Privacy revision check - First application run, ONBOARDING flow.");
            return false;
        } else if (currentCarrierRevision < updatedTreatment) {
            logger3.log(4, Logs.concat("Carrier Privacy updated from ", currentCarrierRevision, updatedTreatment, " to "));
            if (getLegalStatus() == LegalStatus.STATUS_ACCEPTED) {
                logger3.log(4, "Documents were previously accepted - logout");
                needLogout = true;
            }
            setCarrierPrivacyAccepted(0, false);
            putString("com.cysadex.cp.DTAC_16383.PrefsEulaOrPrivacyUpdateRequired", "STATUS_APP_UPDATE_REQUIRED", false);
            LegalAnalytics.trackUpdate(this.analytics.tracker, 4);
        }
        return needLogout;
    }

    /**
     * Reading can also write: the stored value STATUS_ACCEPTED_USER_LOGGED_IN is rewritten to
     * STATUS_ACCEPTED, so later reads map it directly.
     */
    public final LegalStatus getLegalStatus() {
        SharedPreferences prefs = getPreferences(false);
        String storedStatus = prefs.getString("com.cysadex.cp.DTAC_16383.PrefsEulaOrPrivacyUpdateRequired", "STATUS_UNDEFINED");
        String migratedStatus = "STATUS_UNDEFINED";
        if (storedStatus == null) { storedStatus = migratedStatus; }
        if ("STATUS_ACCEPTED_USER_LOGGED_IN".equals(storedStatus)) {
            putString("com.cysadex.cp.DTAC_16383.PrefsEulaOrPrivacyUpdateRequired", "STATUS_ACCEPTED", false);
            return LegalStatus.STATUS_ACCEPTED;
        }
        boolean foundStored = false;
        LegalStatus[] legalStatusValues = LegalStatus.values();
        int i = 0;
        // Matching by name first keeps LegalStatus.valueOf from throwing on an unknown string. An
        // unrecognised stored value yields STATUS_UNDEFINED.
        while (true) {
            if (i >= legalStatusValues.length) {
                break;
            }
            else if (Intrinsics.areEqual(legalStatusValues[i].name(), storedStatus)) {
                foundStored = true;
                break;
            } else {
                i = i + 1;
            }
        }
        if (!foundStored) { storedStatus = null; }
        if (storedStatus != null) {
            return LegalStatus.valueOf(storedStatus);
        }
        return LegalStatus.STATUS_UNDEFINED;
    }

    /**
     * Whether the user has to accept this document again: the revision accepted for it is below
     * the one configured now, compared as the checks above compare them.
     */
    public final boolean isLegalDocumentDeprecated(TermsDocument document) {
        switch (document.type) {
            case TermsDocument.TYPE_APP_EULA:
                return getInt("com.cysadex.cp.DTAC_16383.AppEULARevision", 0) < brandConfig.defaultRegisterTimeout;
            case TermsDocument.TYPE_APP_PRIVACY:
                return getInt("com.cysadex.cp.DTAC_16383.AppPrivacyRevision", 0) < 2;
            case TermsDocument.TYPE_CARRIER_EULA:
                return getInt("com.cysadex.cp.DTAC_16383.PrefsAcceptedCarrierEULA", 0) < brandConfig.getIconResId();
            case TermsDocument.TYPE_CARRIER_PRIVACY:
                return getInt("com.cysadex.cp.DTAC_16383.CarrierPrivacyRevision", 0) < brandConfig.getLogoResId();
            default:
                // Any other document type is never reported as needing acceptance again.
                return false;
        }
    }

    /**
     * The meeting join disclaimer; origin 0 skips logging, as for the other documents.
     */
    public final void setDisclaimerAccepted(int origin, boolean isAccepted) {
        putBoolean("com.cysadex.cp.DTAC_16383.PrefsDisclaimer", isAccepted);
        if (origin != 0) {
            LOG.info((isAccepted ? "Accepts" : "Rejects").concat(" meeting disclaimer"));
        }
    }

    /**
     * The revision is stored only on acceptance. A rejection clears the flag but keeps the last
     * accepted revision. putInt takes the value before the key. Origin 0, as used by the checks
     * above, skips analytics and logging.
     */
    public final void setAppEulaAccepted(int origin, boolean isAccepted) {
        putBoolean("com.cysadex.cp.DTAC_16383.PrefsEULA", isAccepted);
        if (isAccepted) {
            BrandConfig brandConfig = this.brandConfig;
            int updatedTreatment = brandConfig.defaultRegisterTimeout;
            putInt(updatedTreatment, "com.cysadex.cp.DTAC_16383.AppEULARevision");
        }
        if (origin != 0) {
            LegalAnalytics.trackAction(this.analytics.tracker, 1, origin);
            String sb = (isAccepted ? "Accepts" : "Rejects").concat(" App EULA");
            LOG.info(sb);
        }
    }

    public final void setAppPrivacyAccepted(int origin, boolean isAccepted) {
        putBoolean("com.cysadex.cp.DTAC_16383.PrefsPrivacyStatement", isAccepted);
        if (isAccepted) {
            BrandConfig brandConfig = this.brandConfig;
            brandConfig.getClass();
            putInt(2, "com.cysadex.cp.DTAC_16383.AppPrivacyRevision");
        }
        // Analytics follows acceptance of this statement. Accepting enables the tracker only while
        // the AnalyticsEnabled preference is true (default true); rejecting always disables it.
        AnalyticsTracker2 analyticsTracker = this.analytics;
        if (isAccepted) {
            AppPrefs appPrefs = AppPrefs.INSTANCE;
            if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true)) {
                analyticsTracker.tracker.setEnabled(true);
            } else if (!AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.AnalyticsEnabled", true)) {
                analyticsTracker.tracker.setEnabled(false);
            }
        } else {
            analyticsTracker.tracker.setEnabled(false);
        }
        if (origin != 0) {
            LegalAnalytics.trackAction(analyticsTracker.tracker, 2, origin);
            String sb = (isAccepted ? "Accepts" : "Rejects").concat(" App privacy statement");
            LOG.info(sb);
        }
    }

    /**
     * Mirrors setAppEulaAccepted, storing brandConfig.getIconResId() as the accepted carrier EULA
     * revision and tracking code 3.
     */
    public final void setCarrierEulaAccepted(int origin, boolean isAccepted) {
        putBoolean("com.cysadex.cp.DTAC_16383.PrefsCarrierEULA", isAccepted);
        if (isAccepted) {
            BrandConfig brandConfig = this.brandConfig;
            int updatedTreatment = brandConfig.getIconResId();
            putInt(updatedTreatment, "com.cysadex.cp.DTAC_16383.PrefsAcceptedCarrierEULA");
        }
        if (origin != 0) {
            LegalAnalytics.trackAction(this.analytics.tracker, 3, origin);
            String sb = (isAccepted ? "Accepts" : "Rejects").concat(" CDAP EULA");
            LOG.info(sb);
        }
    }

    /**
     * Mirrors setAppEulaAccepted, storing brandConfig.getLogoResId() as the accepted carrier
     * privacy revision and tracking code 4.
     */
    public final void setCarrierPrivacyAccepted(int origin, boolean isAccepted) {
        putBoolean("com.cysadex.cp.DTAC_16383.PrefsCarrierPrivacyStatement", isAccepted);
        if (isAccepted) {
            BrandConfig brandConfig = this.brandConfig;
            int updatedTreatment = brandConfig.getLogoResId();
            putInt(updatedTreatment, "com.cysadex.cp.DTAC_16383.CarrierPrivacyRevision");
        }
        if (origin != 0) {
            LegalAnalytics.trackAction(this.analytics.tracker, 4, origin);
            String sb = (isAccepted ? "Accepts" : "Rejects").concat(" Carrier Privacy Statement");
            LOG.info(sb);
        }
    }
}
