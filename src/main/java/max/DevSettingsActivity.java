/*
 * Developer settings screen built from the dev_overrides_prefs XML, with a toolbar added above the
 * list. onCreate inflates the preferences, then configurePreferences walks the whole tree to
 * register this activity as change listener on each keyed preference. The same walk collects
 * softphone-aware categories, which are removed from the root screen when VoIP is disabled.
 * updateRefreshSummary keeps the CoS and SIM check refresh period entries in step with their
 * override switches, both at start and from onPreferenceChange. onPreferenceChange dispatches on
 * the changed key and then, for any key but the crash key, asks AppService for PPS configuration
 * when VoIP is enabled. Collaborators come from the global Koin root scope, some through lazy
 * fields.
 */
package max;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.Toolbar;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.AppService;
import com.cysadex.im.RosterRepository;
import com.cysadex.settings.frontend.SoftphoneAwarePreferenceCategory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.BuildersKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * A {@link PreferenceActivity} that presents a set of preferences for
 * the developer settings
 */

public final class DevSettingsActivity extends PreferenceActivity
        implements Preference.OnPreferenceChangeListener, KoinComponent {

    public static final List<Integer> defaultValues = Arrays.asList(new Integer[]{1, 2});

    /**
     * Each lazy field is typed Object and cast to Lazy where it is used. SYNCHRONIZED mode
     * resolves the instance from the Koin root scope at most once, on the first getValue from any
     * thread; this one resolves ContactsRepository.
     */
    public final Object engineService = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(ContactsRepository.class), null, null)
    );
    /**
     * Supplies the coroutine context in which the random message job is launched.
     */
    public final Object imService = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null)
    );
    /**
     * Asked to record a use and maybe raise the rating notification when "show app rating" is
     * turned on.
     */
    public final Object ratingCoordinator = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(RatingNotifier.class), null, null)
    );
    /**
     * Holds the rating notification state that "show app rating" overwrites or clears.
     */
    public final Object ratingPrefs = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(RatingNotificationsChannel.class), null, null)
    );
    public final Object toggleStore = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(ToggleStore.class), null, null)
    );
    /**
     * Stores the EULA and privacy revision numbers entered on this screen.
     */
    public final Object eulaPrefs = LazyKt.lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        () -> ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(LegalDocumentsManager.class), null, null)
    );
    public static final Logger log = new Logger(DevSettingsActivity.class);

    // SoftphoneAwareCategories to be removed once the whole PreferenceScreen has been walked
    public final ArrayList<PreferenceCategory> softphoneCategories = new ArrayList<>();

    /**
     * The purpose of this method is to iterate over the preferences and ensure that we
     * specify the actions that are to be taken upon onChange events.
     * @param pref the preference (may be a single preference or a tree)
     */
    public void configurePreferences(final Preference pref) {
        // Only keyed preferences get the listener, so onPreferenceChange always receives a
        // preference with a key to compare.
        if (pref.hasKey()) {
            pref.setOnPreferenceChangeListener(this);
        }
        // CosManager is looked up from Koin again for every softphone-aware category found.
        if (pref instanceof SoftphoneAwarePreferenceCategory) {
            if (!((CosManager) ((Scope) getKoin().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).isVoipEnabled()) {
                // Removed later, in onCreate
                softphoneCategories.add(pref instanceof PreferenceCategory
                    ? (PreferenceCategory) pref : null
                );
            }
        }
        // Groups, including the screen itself, are walked depth first, so nested preferences are
        // configured too.
        if (pref instanceof PreferenceGroup) {
            PreferenceGroup grp = (PreferenceGroup) pref;
            int count = grp.getPreferenceCount();
            for (int i = 0; i < count; i++) {
                Preference child = grp.getPreference(i);
                Objects.toString(child);
                log.getClass();
                // recurse
                configurePreferences(child);
            }
        }
    }

    public void updateRefreshSummary(
        boolean overrideEnabled,
        int period,
        int minValue,
        String categoryKey,
        String refreshKey)
    {
        // Looks up categoryKey on the screen and refreshKey inside that category. Nothing changes
        // if the category is missing, is not a PreferenceCategory, or lacks the entry.
        Preference prefCategory = findPreference(categoryKey);
        PreferenceCategory category = null;
        if (prefCategory instanceof PreferenceCategory) {
            category = (PreferenceCategory) prefCategory;
        }
        Preference refreshPeriod = category == null
            ? null
            : category.findPreference(refreshKey);

        if (refreshPeriod != null) {
            if (overrideEnabled) {
                // The summary shows the period raised to minValue: period 300 with minValue 600
                // shows 600, and period 1200 shows 1200. Only the summary text is raised, not any
                // stored value.
                refreshPeriod.setSummary(String.valueOf(Math.max(period, minValue)));
                refreshPeriod.setEnabled(true);
                refreshPeriod.setShouldDisableView(false);
            } else {
                // With overrides off, the entry is greyed out and shows the fixed 86400, the same
                // value SIM check rescheduling uses when its overrides are switched off.
                refreshPeriod.setSummary("86400");
                refreshPeriod.setEnabled(false);
                refreshPeriod.setShouldDisableView(true);
            }
        }
    }

    @Override
    public Koin getKoin() {
        // Every Koin lookup in this activity, lazy or inline, goes through the global context, so
        // Koin must be started before this activity is created.
        return GlobalContext.INSTANCE.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Add back button to the settings UI
        LayoutInflater inflater = getLayoutInflater();
        // The toolbar is inflated against android.R.id.content without attaching, then added to it
        // by hand.
        ViewGroup innerView = (ViewGroup) findViewById(android.R.id.content);
        View rootView = inflater.inflate(
            R.layout.developer_settings_toolbar,
            innerView,
            false
        );
        innerView.addView(rootView);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        Toolbar toolbar = (Toolbar) rootView;
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The navigation icon goes through onBackPressed, so the back click is logged.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        setActionBar(toolbar);
        int padding_in_dp = 2;
        int padding = DimensionUtils.toPixels(padding_in_dp, 1);
        int paddingBottom = DimensionUtils.toPixels(padding_in_dp, 1);
        int paddingTop = DimensionUtils.toPixels((int) getResources().getDimension(R.dimen.activity_vertical_margin), 1);
        getListView().setPadding(padding, paddingTop, padding, paddingBottom);

        log.println(4, "Accessed Dev Settings activity");
        setTitle("Dev Settings");

        // Create a directory for mocks
        File mocksDir = new File(getFilesDir(), "mocks");
        if (!mocksDir.exists()) {
            mocksDir.mkdirs();
        }

        addPreferencesFromResource(R.xml.dev_overrides_prefs);

        PreferenceScreen preferenceScreen = getPreferenceScreen();
        // Must run after addPreferencesFromResource, since it registers listeners and fills
        // softphoneCategories from the inflated tree.
        configurePreferences(preferenceScreen);

        // Removal happens only now, after the walk, and only from the root screen.
        for (PreferenceCategory softphoneCategory : softphoneCategories) {
            preferenceScreen.removePreference(softphoneCategory);
        }

        /*
         * Remove the video preference from the provisioning server category.
         */
        CosManager cosManager = (CosManager) ((Scope) getKoin().getScopeRegistry().getRootScope())
            .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
        PreferenceCategory mssDebugCategory = null;
        Preference mssDebugPrefs = findPreference("prov server category");
        if (mssDebugPrefs instanceof PreferenceCategory) {
            mssDebugCategory = (PreferenceCategory) mssDebugPrefs;
        }
        if (mssDebugCategory != null) {
            Preference videoPref = mssDebugCategory.findPreference("video");
            // The video entry is dropped from the provisioning server category whenever that
            // category exists.
            mssDebugCategory.removePreference(videoPref);
        }

        // Configure override preferences according to the relevant feature flags, and
        // grey out the refresh period if the overrides are unchecked.
        updateRefreshSummary(
            FeatureFlag.COS_OVERRIDES_ENABLED.getBooleanValue(),
            FeatureFlag.COS_REFRESH_PERIOD_SECONDS.getIntValue(),
            /* minValue */600,
            "cos refresh category",
            "cos refresh period seconds"
        );

        // The SIM check entry follows the same rule as the CoS entry above, with a floor of 900
        // instead of 600.
        updateRefreshSummary(
            FeatureFlag.SIM_CHECK_OVERRIDES_ENABLED.getBooleanValue(),
            FeatureFlag.SIM_CHECK_REFRESH_PERIOD_SECONDS.getIntValue(),
            /* minValue */900,
            "sim check timer category",
            "sim check refresh period seconds"
        );
    }

    @Override
    public void onBackPressed() {
        // Logs before the default handling finishes the activity.
        log.info("Clicked 'Back'");
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home item finishes the activity directly, without going through onBackPressed.
        if (id == android.R.id.home) {
            log.info("Home selected");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback to handle changes to preferences.
     *
     * Called when a Preference has been changed by the user.
     *
     * @param preference The changed Preference.
     * @param newValue The new value of the Preference.
     * @return True to update the state of the Preference with the new value.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // grey out custom config refresh period only if overrides are disabled
        String prefKey = preference.getKey();

        // Act on the changed preference's key
        FeatureFlag.FeatureFlagAccessor accessor = FeatureFlag.ACCESSOR;
        // The exception leaves the listener uncaught, which crashes the app on purpose.
        if (Intrinsics.areEqual(prefKey, "Cause deliberate crash")) {
            log.info("Trigger a deliberate crash");
            throw new RuntimeException("This is a deliberate crash for testing");
        } else if (Intrinsics.areEqual(prefKey, "cos overrides enabled")) {
            log.info("Changed CoS overrides enabled to " + newValue);
            // A value that is not a Boolean counts as false, which greys out the period.
            Boolean overridesEnabled = newValue instanceof Boolean ? (Boolean) newValue : null;
            updateRefreshSummary(
                overridesEnabled != null ? overridesEnabled : false,
                FeatureFlag.COS_REFRESH_PERIOD_SECONDS.getIntValue(),
                /* minValue */600,
                "cos refresh category",
                "cos refresh period seconds"
            );
        } else if (Intrinsics.areEqual(prefKey, "cos refresh period seconds")) {
            log.info("Changed CoS refresh period to " + newValue + " seconds");
            String inputStr = newValue instanceof String ? (String) newValue : null;
            int refreshPeriod = 0;
            // Input must be non-empty and all digits; anything else, or a number too big for an
            // int, becomes 0. With overrides on, a 0 then shows as the 600 floor. For "45" the
            // summary reads 600, and for "1800" it reads 1800.
            if (inputStr != null && inputStr.length() != 0) {
                if (TextUtils.isDigitsOnly(inputStr)) {
                    Integer parsedPeriod = StringsKt.toIntOrNull(inputStr);
                    refreshPeriod = parsedPeriod != null ? parsedPeriod : 0;
                }
            }
            // Uses the override flag as currently stored, not a value from this change.
            updateRefreshSummary(
                FeatureFlag.COS_OVERRIDES_ENABLED.getBooleanValue(),
                refreshPeriod,
                /* minValue */600,
                "cos refresh category",
                "cos refresh period seconds"
            );
        } else if (Intrinsics.areEqual(prefKey, "sim check overrides enabled")) {
            log.info("Changed SIM check overrides enabled to " + newValue);
            Boolean enabled = newValue instanceof Boolean ? (Boolean) newValue : null;
            boolean overridesEnabled = enabled != null ? enabled : false;
            int refreshSeconds = FeatureFlag.SIM_CHECK_REFRESH_PERIOD_SECONDS.getIntValue();
            updateRefreshSummary(
                overridesEnabled,
                refreshSeconds,
                /* minValue */900,
                "sim check timer category",
                "sim check refresh period seconds"
            );
            // Reschedules right away: at the stored period with overrides on, or at 86400, the
            // value shown in the greyed-out summary, with them off.
            if (overridesEnabled) {
                SimCheckScheduler.INSTANCE.scheduleRefresh(refreshSeconds);
            } else {
                SimCheckScheduler.INSTANCE.scheduleRefresh(86400);
            }
        } else if (Intrinsics.areEqual(prefKey, "sim check refresh period seconds")) {
            // Parsed with the same rules as the CoS period, so bad input becomes 0.
            int refreshSecs = 0;
            String inputStr = newValue instanceof String ? (String) newValue : null;
            if (inputStr != null && inputStr.length() != 0) {
                if (TextUtils.isDigitsOnly(inputStr)) {
                    Integer parsedSecs = StringsKt.toIntOrNull(inputStr);
                    refreshSecs = parsedSecs != null ? parsedSecs : 0;
                }
            }
            updateRefreshSummary(
                FeatureFlag.SIM_CHECK_OVERRIDES_ENABLED.getBooleanValue(),
                refreshSecs,
                /* minValue */900,
                "sim check timer category",
                "sim check refresh period seconds"
            );
            // Reschedules SIM checks with the parsed seconds as entered.
            SimCheckScheduler.INSTANCE.scheduleRefresh(refreshSecs);
        } else if (Intrinsics.areEqual(prefKey, "generate random messages")) {
            String inputStr = newValue instanceof String ? (String) newValue : null;
            // Non-numeric input gives null and ends in a toast instead of any messages.
            Integer numMessages = inputStr != null ? StringsKt.toIntOrNull(inputStr) : null;
            if (numMessages != null) {
                int num = numMessages;
                // Current roster JIDs from Koin; the count and roster size are logged before the
                // job starts.
                ArrayList jids = ((RosterRepository) ((Scope) getKoin().getScopeRegistry().getRootScope()).get(
                    Reflection.getOrCreateKotlinClass(RosterRepository.class), null, null
                )).getJids();
                log.println(4, "Generate " + num + " random IMs for " + jids.size() + " roster entries");
                // The job runs in a scope built from AppScope's context, not from the activity. It
                // receives the count, the JIDs and this activity.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(
                        ((AppScope) ((Lazy) imService).getValue()).scope
                    ), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GenerateRandomImsCoroutine(num, jids, null, this));
            } else {
                Toast.makeText(this, "Invalid number: " + newValue, Toast.LENGTH_LONG).show();
            }
        } else if (Intrinsics.areEqual(prefKey, "show app rating")) {
            // Casts directly, so the value is expected to be a Boolean for this key.
            boolean newSetting = (Boolean) newValue;
            // Turning it on seeds the rating state: last notification time of 121 days in
            // milliseconds (10454400000), no interaction, use count 5 and notifications allowed.
            // It then records a use through trackUseAndMaybeNotify(4). Turning it off clears that
            // state and cancels the notification with no tag and id 401, using a
            // NotificationManagerCompat resolved with the application context as parameter.
            if (newSetting) {
                (
                    (RatingNotificationsChannel) ((Lazy) ratingPrefs).getValue()
                ).putLong(
                    "timeLastNotificationRaised",
                    TimeUnit.DAYS.toMillis(121L)
                );
                ((RatingNotificationsChannel) ((Lazy) ratingPrefs).getValue()).putBoolean(
                    "wasNotificationInteractedWith",
                    false
                );
                ((RatingNotificationsChannel) ((Lazy) ratingPrefs).getValue()).putInt(5, "useCount");
                ((RatingNotificationsChannel) ((Lazy) ratingPrefs).getValue()).putBoolean(
                    "preventRatingNotifications",
                    false);
                ((RatingNotifier) ((Lazy) ratingCoordinator).getValue()).trackUseAndMaybeNotify(4);
            } else {
                ((RatingNotificationsChannel) ((Lazy) ratingPrefs).getValue()).clear();
                ((androidx.core.app.NotificationManagerCompat) ((Scope) getKoin().getScopeRegistry().getRootScope()).get(
                    Reflection.getOrCreateKotlinClass(androidx.core.app.NotificationManagerCompat.class),
                    null,
                    () -> ParametersHolderKt.parametersOf(getApplicationContext())
                )).cancel(null, 401);
            }
        } else if (Intrinsics.areEqual(prefKey, "eula revision")) {
            String revision = newValue instanceof String ? (String) newValue : null;
            // A missing or non-numeric revision is ignored; otherwise the number is stored under
            // the app's EULA revision key.
            if (revision != null) {
                Number parsed = StringsKt.toIntOrNull(revision);
                if (parsed != null) {
                    int parsedNumber = parsed.intValue();
                    (
                        (LegalDocumentsManager) ((Lazy) eulaPrefs).getValue()
                    ).putInt(parsedNumber, "com.cysadex.cp.DTAC_16383.AppEULARevision");
                }
            }
        } else if (Intrinsics.areEqual(prefKey, "privacy revision")) {
            String revision = newValue instanceof String ? (String) newValue : null;
            // Same handling for the privacy revision, stored under its own key.
            if (revision != null) {
                Number parsed = StringsKt.toIntOrNull(revision);
                if (parsed != null) {
                    int parsedNumber = parsed.intValue();
                    (
                        (LegalDocumentsManager) ((Lazy) eulaPrefs).getValue()
                    ).putInt(parsedNumber, "com.cysadex.cp.DTAC_16383.AppPrivacyRevision");
                }
            }
        } else if (Intrinsics.areEqual(prefKey, "update cdap eula")) {
            Boolean updateEula = (Boolean) newValue;
        } else if (Intrinsics.areEqual(prefKey, "update cdap carrier privacy revision")) {
            Boolean updatePrivacy = (Boolean) newValue;
        }

        // Runs after every key handled above and after unmatched keys too; only the crash key
        // never gets here.
        if (
            ((CosManager) ((Scope) getKoin().getScopeRegistry().getRootScope()).get(
                Reflection.getOrCreateKotlinClass(CosManager.class), null, null
            )).isVoipEnabled()
        ) {
            // AppService is started with the GET_PPS_CONFIG action only while VoIP is enabled.
            Intent intent = new Intent(this, AppService.class);
            intent.setAction("com.cysadex.cp.DTAC_16383.call.GET_PPS_CONFIG");
            startService(intent);
        }

        // Returning true lets each change be saved, including invalid input that was mapped to 0
        // above.
        return true;
    }
}
