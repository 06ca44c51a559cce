/*
 * Asks the user for runtime permission groups one at a time. requestGroups filters the asked-for
 * groups into the pendingGroups queue. requestNextGroup then either asks for the head group
 * through the result launcher or the platform, or shows a rationale dialog when the platform says
 * one is due. Each answer arrives in onPermissionResult, which records the group in preferences,
 * reports the outcome to a listener and to analytics, may show a dialog, and moves on to the next
 * group. When the queue is empty, the callback learns whether every required group is granted.
 */
package max;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;


import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.AppService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import kotlin.collections.EmptySet;
import kotlin.Pair;

public final class PermissionRequestManager implements KoinComponent {
    public static final Logger3 logger = new Logger3(PermissionRequestManager.class);
    /**
     * Shared by all instances. It is set the first time isGranted finds CONTACTS granted with
     * showToast true, so later checks skip the service start.
     */
    public static boolean contactsGrantNotified;
    public final Context context;
    public final PermissionCallback callback;
    public final NotificationManager notificationManager;
    /**
     * Each group found granted starts a PermissionGrantedJob on this registry's database coroutine
     * scope.
     */
    public final ResourceRegistry permissionStore;
    /**
     * Set by requestGroups. Dialogs and rationale checks in requestNextGroup and
     * onPermissionResult read it, so a request must go through requestGroups first.
     */
    public Activity activity;
    /**
     * When non-null, this dialog replaces the built-in rationale and permanent-denial dialogs.
     * requestGroupWithDialog sets it and requestGroup clears it.
     */
    public AlertDialog rationaleDialog;
    /**
     * Used only when requestNextGroup runs with isLegacy true. If it is null, nothing is launched,
     * but "Requested" is still tracked.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Holds the groups still to be asked. The head is the group in flight, and onPermissionResult
     * removes it to advance the queue.
     */
    public ArrayList pendingGroups;
    public List<? extends PermissionType> requiredGroups;
    /**
     * Set to false when a rationale is shown for the current group, so the permanent-denial dialog
     * is not shown on top of it. Set to true when the group is asked directly.
     */
    public boolean allowPermanentDialog;
    public final PermissionLogger permissionChecker;
    public final NullTitleProvider preferences;

    public PermissionRequestManager(Context context, PermissionCallback callback, ResourceRegistry permissionStore,
                                    NotificationManager notificationManager, PermissionLogger permissionChecker) {
        this.context = context;
        this.callback = callback;
        this.permissionStore = permissionStore;
        this.notificationManager = notificationManager;
        this.permissionChecker = permissionChecker;
        this.pendingGroups = new ArrayList<>();
        // With no required groups, an empty queue reports true, because requestAllPermissions
        // returns true for an empty list.
        this.requiredGroups = EmptyList.INSTANCE;
        this.preferences = new NullTitleProvider();
        this.allowPermanentDialog = true;
    }

    public static void onPermissionResult(PermissionRequestManager manager, PermissionResultListener listener) {
        // A result that arrives while the queue is empty is ignored.
        if (!manager.pendingGroups.isEmpty()) {
            PermissionType groupType = (PermissionType) manager.pendingGroups.remove(0);
            BaseSettingsController settings = manager.preferences;
            Set defaults = EmptySet.INSTANCE;
            // A null stored set counts as empty. The names are copied into a new mutable set, the
            // group is added, and the set is written back, so REQUESTED_PERMISSIONS only grows.
            Set stored = settings.getPreferences().getStringSet("REQUESTED_PERMISSIONS", defaults);
            Set requested = CollectionsKt.toMutableSet(new HashSet(stored != null ? stored : defaults));
            requested.add(groupType.name());
            settings.setStringSet("REQUESTED_PERMISSIONS", requested);
            // The group's GRANTED/DENIED bookkeeping is updated before the outcome is classified
            // below.
            saveResults(manager, new PermissionType[]{groupType});
            if (manager.isGranted(groupType, true)) {
                ResourceRegistry store = manager.permissionStore;
                BuildersKt.launch(store.database, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionGrantedJob(store, groupType, null));
            }
            Pair result;
            // The outcome has three classes: granted is "Granted"; not granted but with a
            // rationale still available is "Denied", since the user can be asked again; not
            // granted with no rationale is "Permanently Denied". For example, a first refusal
            // normally yields "Denied".
            if (manager.isGranted(groupType, true)) {
                result = new Pair<>("Granted", PermissionResult.GRANTED);
            } else {
                boolean granted = manager.isGranted(groupType, true);
                boolean canAskAgain = PermissionLogger.shouldShowRationale(manager.activity, groupType);
                logger.log(4, "Permission " + groupType + " isGranted: " + granted + " canAskAgain: " + canAskAgain);
                if (!granted && canAskAgain) {
                    result = new Pair<>("Denied", PermissionResult.DENIED);
                } else {
                    result = new Pair<>("Permanently Denied", PermissionResult.PERMANENTLY_DENIED);
                }
            }
            String label = (String) result.getFirst();
            PermissionResult status = (PermissionResult) result.getSecond();
            logger.debug("Received permission result for " + groupType + ": " + label);
            // AppScope and Analytics are both resolved from one scope: the manager's own scope
            // when it is a KoinScopeComponent, otherwise the global root scope.
            boolean scoped = (Object) manager instanceof KoinScopeComponent;
            // The listener may be null when the manager's context does not listen for results, as
            // handleResult shows.
            ResultDelivery.deliver(((AppScope) (scoped ? ((KoinScopeComponent) (Object) manager).getScope()
                            : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                            .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null)).main,
                    groupType.resultKey, status, listener);
            ((Analytics) (scoped ? ((KoinScopeComponent) (Object) manager).getScope()
                    : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                    .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null))
                    .track("Permission Action", "Name", groupType.name(), "Type", label);
            // A rationale is still due, so the group is not treated as permanently denied. The
            // supplied dialog shows if there is one; otherwise the queue simply moves on.
            if (PermissionLogger.shouldShowRationale(manager.activity, groupType)) {
                if (manager.rationaleDialog != null) {
                    manager.showRationaleDialog(groupType, false);
                    return;
                }
                manager.requestNextGroup(false);
                return;
            }
            // This branch runs only when no rationale was shown for this group in
            // requestNextGroup, which left allowPermanentDialog true.
            if (!manager.isGranted(groupType, true) && manager.allowPermanentDialog) {
                logger.log(4, groupType + " is permanently denied. Displaying the permission permanently denied dialog");
                if (manager.rationaleDialog != null) {
                    manager.showRationaleDialog(groupType, false);
                    return;
                }
                // Brand-aware groups name the brand in the message; other groups use the generic
                // feature text.
                String feature = groupType.brandAware ? manager.activity.getString(R.string.BRAND_NAME)
                        : manager.activity.getString(R.string.permission_permanently_denied_feature);
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(manager.activity);
                dialogBuilder.setTitle(groupType.titleRes);
                String message = manager.activity.getString(R.string.permission_permanently_denied, feature);
                dialogBuilder.setMessage(message);
                // The dialog cannot be cancelled, so the OK button is the only way out, and it
                // continues with the next group.
                dialogBuilder.setPositiveButton(R.string.global_OK, (dialog, which) -> manager.requestNextGroup(false));
                dialogBuilder.setCancelable(false);
                dialogBuilder.create().show();
                return;
            }
            // Granted groups, and denied groups that need no dialog, move straight on.
            manager.requestNextGroup(false);
        }
    }

    public final void requestGroupWithDialog(Activity activity, final PermissionType permType, final AlertDialog dialog) {
        logger.log(4, "Request permissions group " + permType);
        rationaleDialog = dialog;
        // Flags 12 = 4 | 8: the single group is also required, and it is asked through
        // ActivityCompat.requestPermissions rather than the launcher.
        requestGroups(this, activity, Collections.singletonList(permType), null, 12);
    }

    // Flag 4: the requested groups are also the required ones. Flag 8: request through the platform
    // instead of the activity result launcher.
    public static void requestGroups(final PermissionRequestManager manager, final Activity from, final List toRequest, final List toRequired, final int resolved) {
        // With flag 4 clear, toRequired is used as given.
        List required = toRequired;
        if ((resolved & 4) != 0) {
            required = toRequest;
        }
        final boolean showRationale = (resolved & 8) == 0;
        manager.activity = from;
        ArrayList destination = new ArrayList<>();
        for (final Object element : toRequest) {
            final PermissionType type = (PermissionType) element;
            // Optional groups already listed in REQUESTED_PERMISSIONS are skipped, so the user is
            // not asked twice. Required groups are queued whenever they are not granted.
            if (!required.contains(type)) {
                Set defaults = EmptySet.INSTANCE;
                Set stored = manager.preferences.getPreferences().getStringSet("REQUESTED_PERMISSIONS", defaults);
                if (CollectionsKt.toMutableSet(new HashSet(stored != null ? stored : defaults)).contains(type.name())) {
                    continue;
                }
            }
            // Already-granted groups are never queued. For example, with toRequest [A, B],
            // required [A], B asked before and A ungranted, the queue becomes [A].
            if (!manager.isGranted(type, true)) {
                destination.add(element);
            }
        }
        // A fresh copy replaces any queue left from an earlier request.
        manager.pendingGroups = new ArrayList<>(destination);
        manager.requiredGroups = required;
        logger.log(4, "Requesting permissions groups " + toRequest + ", with required groups " + required);
        // showRationale feeds the isLegacy parameter: true selects the launcher and false selects
        // the platform request.
        manager.requestNextGroup(showRationale);
    }

    public static void requestGroup(final PermissionRequestManager manager, final Fragment from,
                                    final ActivityResultLauncher launch, final PermissionType grant) {
        logger.log(4, "Request permissions group " + grant);
        manager.permissionLauncher = launch;
        manager.rationaleDialog = null;
        // Flag 4 only, so the group is required and is asked through the given launcher. The
        // supplied dialog is cleared, so the built-in dialogs apply.
        requestGroups(manager, from.requireActivity(), Collections.singletonList(grant), null, 4);
    }

    /**
     * For each type, the name is added to one of GRANTED_PERMISSIONS or DENIED_PERMISSIONS and
     * removed from the other, so the two stored sets stay disjoint.
     */
    public static void saveResults(PermissionRequestManager manager, final PermissionType[] types) {
        BaseSettingsController settings = manager.preferences;
        for (PermissionType type : types) {
            Set defaults = EmptySet.INSTANCE;
            // showToast is false here, so recording a result never triggers the contacts service
            // start in isGranted.
            if (manager.isGranted(type, false)) {
                Set stored = settings.getPreferences().getStringSet("GRANTED_PERMISSIONS", defaults);
                Set granted = CollectionsKt.toMutableSet(new HashSet(stored == null ? defaults : stored));
                granted.add(type.name());
                settings.setStringSet("GRANTED_PERMISSIONS", granted);
                Set storedDenied = settings.getPreferences().getStringSet("DENIED_PERMISSIONS", defaults);
                Set denied = CollectionsKt.toMutableSet(new HashSet(storedDenied != null ? storedDenied : defaults));
                denied.remove(type.name());
                settings.setStringSet("DENIED_PERMISSIONS", denied);
            } else {
                Set stored = settings.getPreferences().getStringSet("DENIED_PERMISSIONS", defaults);
                Set denied = CollectionsKt.toMutableSet(new HashSet(stored == null ? defaults : stored));
                denied.add(type.name());
                settings.setStringSet("DENIED_PERMISSIONS", denied);
                Set storedGranted = settings.getPreferences().getStringSet("GRANTED_PERMISSIONS", defaults);
                Set granted = CollectionsKt.toMutableSet(new HashSet(storedGranted != null ? storedGranted : defaults));
                granted.remove(type.name());
                settings.setStringSet("GRANTED_PERMISSIONS", granted);
            }
        }
    }

    public final boolean hasLocationPermission() {
        this.permissionChecker.getClass();
        // Only fine location is checked; a result of 0 is the platform's granted value.
        return ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_FINE_LOCATION") == 0;
    }

    public final boolean hasLocationGroup() {
        PermissionType.LOCATION.getClass();
        // Goes through requestAllPermissions, so a granted LOCATION group also starts a
        // PermissionGrantedJob.
        return this.requestAllPermissions(Collections.singletonList(PermissionType.LOCATION));
    }

    public final boolean hasContactsPermission() {
        // Only the first permission of the CONTACTS group is checked.
        String contactPermission = (String) PermissionType.CONTACTS.getPermissions().get(0);
        return ContextCompat.checkSelfPermission(this.context, contactPermission) == 0;
    }

    public final boolean requestPermission(PermissionType permission) {
        // The user is never prompted here. The check uses showToast true, so a first CONTACTS
        // grant can start the service, and a grant also starts a PermissionGrantedJob.
        boolean granted = this.isGranted(permission, true);
        if (granted) {
            ResourceRegistry store = this.permissionStore;
            BuildersKt.launch(store.database, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PermissionGrantedJob(store, permission, null));
        }

        return granted;
    }

    public final boolean requestAllPermissions(List<? extends PermissionType> permissions) {
        // An empty list counts as all granted.
        if (permissions != null && permissions.isEmpty()) {
            return true;
        }
        // The loop stops at the first ungranted group, so later groups get no job. For example, [A
        // granted, B denied, C granted] starts a job for A only and returns false.
        Iterator<? extends PermissionType> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            if (!this.requestPermission(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    public final boolean isGranted(PermissionType permType, boolean showToast) {
        String message = "Ungranted permissions in " + permType + " : [";
        boolean granted = false;
        Context context = this.context;
        // A group needs every listed permission granted and stops checking at the first one that
        // is not. A non-group type checks only its first permission.
        if (permType.isGroup) {
            granted = true;
            for (String permission : permType.getPermissions()) {
                int grant = ContextCompat.checkSelfPermission(context, permission);
                message = message + permission + " : " + grant + ", ";
                if (grant != 0) {
                    granted = false;
                    break;
                }
            }
        } else {
            String permission = (String) permType.getPermissions().get(0);
            int grant = ContextCompat.checkSelfPermission(context, permission);
            message = message + permission + " : " + grant;
            if (grant == 0) {
                granted = true;
            }
        }

        // The collected text lists the checked permissions with their result codes, and it is
        // logged only when the type is not granted.
        String fullMessage = message + "]";
        if (granted && showToast) {
            // The service intent is attempted once, on the first CONTACTS grant seen with
            // showToast true. The flag is set before the start call, so a failed start is not
            // retried.
            if (permType == PermissionType.CONTACTS && !contactsGrantNotified) {
                contactsGrantNotified = true;
                Intent intent = new Intent(context, AppService.class);
                intent.setAction("contacts_permission_granted");
                ForegroundServiceStarter.INSTANCE.startForegroundServiceIfPermitted(context, intent);
                return granted;
            }
        } else if (!granted) {
            logger.log(4, fullMessage);
        }

        return granted;
    }

    public final void showRationaleDialog(final PermissionType legacy, final boolean deprecated) {
        Dialog dialog = this.rationaleDialog;
        if (dialog != null) {
            // The listener is attached before show, so dismissing the dialog is routed to
            // DismissListener with the group and the flag.
            dialog.setOnDismissListener(new DismissListener(legacy, this, deprecated));
        }

        Dialog shownDialog = this.rationaleDialog;
        if (shownDialog != null) {
            shownDialog.show();
        }

    }

    public final void requestNextGroup(boolean isLegacy) {
        // Only required groups decide the callback's answer. Checking them also starts a
        // PermissionGrantedJob for each granted group, up to the first ungranted one.
        if (this.pendingGroups.isEmpty()) {
            PermissionCallback callback = this.callback;
            logger.log(4, "All permissions requested. Notifying the callback: " + callback);
            if (callback != null) {
                callback.onPermissionsGranted(this.requestAllPermissions(this.requiredGroups));
            }
            return;
        } else {
            // The head is peeked, not removed. It stays at the head until onPermissionResult
            // removes it after the platform answers.
            PermissionType groupType = (PermissionType) CollectionsKt.first(pendingGroups);
            PermissionLogger permLogger = this.permissionChecker;
            Analytics analytics = permLogger.analytics;

            logger.log(4, "Request permission group " + groupType);

            if (PermissionLogger.shouldShowRationale(this.activity, groupType)) {
                logger.log(4, groupType + " - denied. Show warning dialog");
                this.allowPermanentDialog = false;

                if (this.rationaleDialog != null) {
                    // On this path the group leaves the queue before the supplied dialog shows.
                    pendingGroups.remove(groupType);
                    this.showRationaleDialog(groupType, isLegacy);
                } else {
                    logger.log(4, "Show a rationale dialog for " + groupType);
                    String inner = this.activity.getString(groupType.messageRes);
                    String mustBeGranted = this.activity.getString(R.string.permission_must_be_granted,
                            this.activity.getString(R.string.BRAND_NAME));
                    final String message;

                    if (groupType.brandAware) {
                        // Brand-aware groups get a second sentence naming the brand after the
                        // group's own message.
                        message = HashKt.join(inner, " ", mustBeGranted);
                    } else {
                        message = inner;
                    }

                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
                    dialogBuilder.setTitle(groupType.titleRes);
                    dialogBuilder.setMessage(message);
                    // The OK button hands the group and the isLegacy flag to
                    // PermissionRequestListener. The dialog cannot be cancelled, so OK is the only
                    // way out.
                    PermissionRequestListener listener = new PermissionRequestListener(groupType, this, isLegacy);
                    dialogBuilder.setPositiveButton(R.string.global_OK, listener);
                    dialogBuilder.setCancelable(false);
                    AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                }
            } else {
                logger.log(4, groupType + " - ask every time");
                this.allowPermanentDialog = true;

                if (isLegacy) {
                    ActivityResultLauncher<String[]> launcher = this.permissionLauncher;
                    if (launcher != null) {
                        launcher.launch(groupType.getPermissions().toArray(new String[0]));
                    }

                    analytics.track("Permission Action", "Name", groupType.name(), "Type", "Requested");
                } else {
                    String[] permissionArray = groupType.getPermissions().toArray(new String[0]);
                    // Request code 1 is used for every group.
                    ActivityCompat.requestPermissions(this.activity, permissionArray, 1);
                    analytics.track("Permission Action", "Name", groupType.name(), "Type", "Requested");
                }
            }
        }
    }

    /** True if every group of the pre-login request is granted already. */
    public final boolean areAllPermissionsGranted() {
        // Granted groups up to the first ungranted one each start a PermissionGrantedJob as a side
        // effect.
        return requestAllPermissions(PermissionType.allGroups());
    }

    public static String formatResults(String[] permissions, int[] results) {
        // Both this method and describeResults produce the same text from PermissionFormatter.
        return PermissionFormatter.formatResults(permissions, results);
    }

    public static String describeResults(String[] permissions, int[] results) {
        return PermissionFormatter.formatResults(permissions, results);
    }

    /**
     * Takes the platform's answer for the group in flight; the screen that built this manager
     * hears it if it listens for results.
     */
    public static void handleResult(PermissionRequestManager manager, ScreenName screen) {
        logger.log(4, "Permission result on " + screen);
        // The manager's context serves as the listener only when it implements
        // PermissionResultListener; otherwise the result is delivered with a null listener.
        onPermissionResult(manager, manager.context instanceof PermissionResultListener ? (PermissionResultListener) manager.context : null);
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public static final class PermissionFormatter {
        public enum GrantState {
            GRANTED("Granted"),
            DENIED("Denied"),
            UNKNOWN("Unknown");

            public final String label;

            GrantState(String label) {
                this.label = label;
            }

            public final String toString() {
                return this.label;
            }
        }

        /**
         * Each result code maps by value: 0 is Granted, -1 is Denied, and any other value is
         * Unknown. For example, ["a","b"] with [0,-1] gives "[a, b] [Granted, Denied]".
         */
        public static String formatResults(String[] permissions, int[] results) {
            ArrayList out = new ArrayList<>();
            for (int i : results) {
                if (i == -1) {
                    out.add(GrantState.DENIED);
                } else if (i != 0) {
                    out.add(GrantState.UNKNOWN);
                } else {
                    out.add(GrantState.GRANTED);
                }
            }
            return Arrays.toString(permissions) + " " + out;
        }
    }
}
