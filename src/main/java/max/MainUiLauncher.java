/*
 * Picks and starts the activity that serves as the main UI, and keeps the selected tab in AppPrefs
 * under "current_tab". The class is StandaloneMeetingActivity when the "standalone accession
 * meeting" preference is true, otherwise MainActivity. Two synchronized lazies resolve BrandConfig
 * and AndroidVersion from Koin on first use.
 */
package max;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cysadex.main.frontend.MainActivity;
import com.cysadex.meeting.frontend.StandaloneMeetingActivity;
import kotlin.Lazy;
import org.koin.core.Koin;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

public final class MainUiLauncher implements KoinComponent {
    public static final MainUiLauncher INSTANCE = new MainUiLauncher();
    public static final Logger2 LOG = new Logger2(MainUiLauncher.class);
    public static final Object featureFlagsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FeatureFlagsProvider(INSTANCE));
    public static final Object settingsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new SettingsProvider(INSTANCE));

    public MainUiLauncher() {
    }

    /**
     * Returns null when no tab has been stored. A stored name that is not a FeatureFlag2 constant
     * makes valueOf throw IllegalArgumentException.
     */
    public static FeatureFlag2 getCurrentTab() {
        String currentTab = AppPrefs.getString2("current_tab");
        if (currentTab != null) {
            return FeatureFlag2.valueOf(currentTab);
        }
        return null;
    }

    /** Remembers the tab shown, which getCurrentTab returns. */
    public static void setCurrentTab(FeatureFlag2 tab) {
        // Stores the enum name so that getCurrentTab can rebuild it. A null tab throws
        // NullPointerException.
        AppPrefs.putString2("current_tab", tab.name());
    }

    public static Intent createMainUiIntent(MainUiLauncher launcher, Context context) {
        return new Intent(context, getMainUiClass());
    }

    public static void launchTab(Activity activity, FeatureFlag2 featureFlag2, int flags) {
        Bundle bundle = new Bundle();
        // The tab travels as a Serializable extra under "TabId".
        bundle.putSerializable("TabId", featureFlag2);
        Class<? extends Activity> mainUiClass = getMainUiClass();
        Intent intent = new Intent(activity, mainUiClass);
        intent.putExtras(bundle);
        // Only a positive flags value adds the intent flag, so 0 or a negative value leaves the
        // intent without it.
        if (flags > 0) {
            intent.addFlags(131072);
        }
        activity.startActivity(intent);
    }

    public static Class<? extends Activity> getMainUiClass() {
        ((Lazy) featureFlagsLazy).getValue();
        // The BrandConfig lazy above is resolved first and its value is not kept. The preference
        // defaults to false, which selects MainActivity.
        Class<? extends Activity> clazz;
        if (AppPrefs.prefs.getBoolean("standalone accession meeting", false)) {
            clazz = StandaloneMeetingActivity.class;
        } else {
            clazz = MainActivity.class;
        }
        LOG.log(4, "Return main UI class as " + clazz);
        return clazz;
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
