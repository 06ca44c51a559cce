/*
 * Shows a chooser for apps that can handle an action, after dropping apps whose packages are
 * excluded. The constructor merges the caller's exclusions with the two built-in ones and stores
 * the filtered list in matches. buildDialog then either hands a single match to the subclass
 * through onSingleMatch or builds an AlertDialog listing the matches. startMatchedApp points an
 * intent at the chosen activity, starts it and then runs onLaunched.
 */
package max;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.StrictMode;


import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

public abstract class AppChooserDialog {
    public static final Logger logger = new Logger(AppChooserDialog.class);
    public final boolean alwaysOption;
    public final Context context;
    public final ArrayList matches;
    public final Runnable onDismiss;
    public final Runnable onLaunched;
    public final String title;

    public static final class ResolverHelper {
        /** Returns the apps whose package name does not match any of the excluded packages. */
        public static ArrayList filterExcluded(List list, HashSet set) {
            ArrayList arrayList = new ArrayList();
            outer:
            for (Object obj : list) {
                ResolveInfo info = (ResolveInfo) obj;
                if (!set.isEmpty()) {
                    for (String excluded : (HashSet<String>) set) {
                        // One hit from startsWithMatch against any excluded entry is enough:
                        // continue outer skips the add below for this app and moves on to the next
                        // one.
                        if (StringUtils2.startsWithMatch(info.activityInfo.packageName, excluded, false)) {
                            continue outer;
                        }
                    }
                }
                arrayList.add(obj);
            }
            return arrayList;
        }

        /**
         * Informational alert with a single OK button and no click handler, so tapping OK only
         * closes it.
         */
        public static void showAlert(Context context, String title, String message) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.global_OK, null);
            builder.show();
        }
    }

    /**
     * Packages hidden from every chooser; mapCapacity(2) sizes the set for the two entries added
     * below.
     */
    public static final HashSet<String> ignoredPackages = new HashSet<>(MapsKt.mapCapacity(2));

    static {
        ArrayUtils.addAll(new String[]{"com.android.fallback", "com.android.bluetooth"}, ignoredPackages);
    }

    public AppChooserDialog(Context context, String title, List<? extends ResolveInfo> matchedApps, Set<String> extraIgnoredPackages, Runnable onLaunched, Runnable onDismiss, boolean alwaysOption) {
        this.context = context;
        this.title = title;
        this.onLaunched = onLaunched;
        this.onDismiss = onDismiss;
        this.alwaysOption = alwaysOption;
        // The caller's exclusions are copied into a fresh set before the built-in ones are added,
        // so neither the caller's set nor ignoredPackages is modified.
        HashSet excludedPackages = new HashSet<>(extraIgnoredPackages);
        excludedPackages.addAll(ignoredPackages);
        this.matches = ResolverHelper.filterExcluded(matchedApps, excludedPackages);
    }

    public AppChooserDialog(Context context, String title, ArrayList matchedApps, boolean alwaysOption) {
        // No extra exclusions and no callbacks, so only the built-in packages are filtered and
        // nothing runs after a launch.
        this(context, title, matchedApps, EmptySet.INSTANCE, null, null, alwaysOption);
    }

    public AppChooserDialog() {
        throw null;
    }

    public final Dialog buildDialog() {
        ArrayList apps = this.matches;
        int size = apps != null ? apps.size() : 0;
        // Exactly one match skips the dialog and lets the subclass decide what to return for that
        // app.
        if (size == 1) {
            ResolveInfo resolveInfo = (ResolveInfo) apps.get(0);
            logger.log(4, "There is only one matching app; start it automatically");
            return onSingleMatch(resolveInfo);
        }
        logger.log(4, "There are several matching apps; build app chooser dialog");
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        String dialogTitle = this.title;
        builder.setTitle(dialogTitle);
        // With zero matches the adapter is skipped, so the dialog shows only the title.
        if (size > 0) {
            builder.setAdapter(new AppChooserAdapter(this.context, apps), new DialogClickListener3(this, 1));
        }
        // The cancel listener is attached only when alwaysOption is set; otherwise cancelling just
        // closes the dialog.
        if (this.alwaysOption) {
            builder.setOnCancelListener(new DialogCancelListener(this, 0));
        }
        return builder.create();
    }

    public abstract Dialog onSingleMatch(ResolveInfo resolveInfo);

    public final void startMatchedApp(ResolveInfo resolveInfo, Intent intent) {
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        String packageName = activityInfo.packageName;
        String className = activityInfo.name;
        logger.info("Starting external app");
        // An explicit component sends the intent to exactly this activity instead of having it
        // resolved again.
        intent.setComponent(new ComponentName(packageName, className));
        // Installs a VM policy built with no checks enabled, replacing any earlier one, before the
        // activity is started.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        this.context.startActivity(intent);
        // onLaunched runs only after startActivity returns; if startActivity throws, the callback
        // is skipped.
        Runnable runnable = this.onLaunched;
        if (runnable != null) {
            runnable.run();
        }
    }
}
