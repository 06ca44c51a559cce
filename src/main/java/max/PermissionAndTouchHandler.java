package max;

import kotlin.collections.CollectionsKt;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.cysadex.overlay.ui.FavouritesAdapter;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.collections.EmptySet;

/**
 * Two callbacks share this class, picked by kind: 0 handles a location permission result, and any
 * other value handles touches on a favourites avatar. The owner and argument casts must match the
 * kind.
 */
public final class PermissionAndTouchHandler implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object argument;

    public PermissionAndTouchHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Starts true, so a denial or a failed check clears the emergency call request below. Only
        // the granted branch sets it false.
        boolean z = true;
        switch (this.kind) {
            case 0:
                LocationPermissions permissions = (LocationPermissions) this.owner;
                PermissionRequestManager permissionRequestManager = permissions.permissionHelper;
                Callback4 onPermissionChanged = (Callback4) this.argument;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                IntentSenderRequest intentSenderRequest = (IntentSenderRequest) obj2;
                if (booleanValue) {
                    if (permissionRequestManager.hasLocationPermission()) {
                        PermissionType.Location location = PermissionType.LOCATION;
                        LocationPermissions.logger.log(4, location + " granted");
                        PermissionRequestManager.saveResults(permissionRequestManager, new PermissionType[]{location});
                        onPermissionChanged.invoke(Boolean.TRUE);
                        z = false;
                    } else {
                        permissionRequestManager.isGranted(PermissionType.LOCATION, false);
                        BaseSettingsController settings = permissionRequestManager.preferences;
                        Set defaultPermissions;
                        Set stringSet;
                        // If the live check fails, this falls back to the stored
                        // GRANTED_PERMISSIONS set, or to the default set when none is stored. If
                        // "LOCATION" is still listed there, the request is cleared as if denied.
                        z = CollectionsKt.toSet(new HashSet<>((stringSet = settings.getSharedPreferences(false).getStringSet("GRANTED_PERMISSIONS", defaultPermissions = EmptySet.INSTANCE))
                                != null ? stringSet : defaultPermissions)).contains("LOCATION");
                        permissions.refreshState();
                    }
                }
                if (z) {
                    EmergencyCallSettings emergencyCallSettings = permissions.preferences;
                    emergencyCallSettings.request = null;
                    emergencyCallSettings.result = null;
                    emergencyCallSettings.recordClearEvent(3, "Permission denied");
                }
                // The intent sender request is launched whatever the grant result was. It is
                // skipped only when the request or the launcher is null.
                if (intentSenderRequest != null) {
                    ActivityResultLauncher<IntentSenderRequest> activityResultLauncher = permissions.settingsLauncher;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch(intentSenderRequest);
                    }
                }
                return Unit.INSTANCE;
            default:
                FavouritesAdapter adapter = (FavouritesAdapter) this.owner;
                FavouritesAdapter.FavouriteViewHolder holder = (FavouritesAdapter.FavouriteViewHolder) this.argument;
                View v = (View) obj;
                MotionEvent event = (MotionEvent) obj2;
                OverlayDragListener overlayDragListener = adapter.overlayLayout;
                Logger3 logger3 = adapter.logger;
                logger3.log(4, "onAvatarTouched");
                // Action values are the MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel.
                int action = event.getAction();
                if (action != 0) {
                    if (action == 1) {
                        int abs = Math.abs((int) (event.getRawX() - adapter.touchDownX));
                        // An up counts as a tap only if it comes within 200 ms of the down and
                        // moves under 10 px on each axis. For example, 150 ms with 4 px and 3 px
                        // of movement clicks. Anything else cancels the drag.
                        if (System.currentTimeMillis() - adapter.lastClickTime < 200 && abs < 10 && Math.abs((int) (event.getRawY() - adapter.touchDownY)) < 10) {
                            v.performClick();
                        } else {
                            overlayDragListener.onDragStopped();
                        }
                    } else if (action != 2 && action != 3) {
                        overlayDragListener.onDragStopped();
                    }
                } else {
                    int position = holder.getBindingAdapterPosition();
                    // Position -1 gives no item to drag, so the down is ignored and no click
                    // timing is recorded.
                    if (position != -1) {
                        io.sentry.android.core.s0.f("Start drag for avatar in position ", position, logger3, 4);
                        String id = adapter.items.get(position).number;
                        // These values must be stored before the drag starts, because the up
                        // branch measures time and distance against them.
                        adapter.lastClickTime = System.currentTimeMillis();
                        adapter.touchDownX = event.getRawX();
                        adapter.touchDownY = event.getRawY();
                        final float f = adapter.touchDownX;
                        final float f2 = adapter.touchDownY;
                        overlayDragListener.onPositionChanged(holder.avatarContainer, id, f, f2);
                    } else {
                        logger3.log(5, "Ignore ACTION_DOWN as adapter is mid-refresh");
                    }
                }
                // Every event is reported as consumed, whichever branch ran.
                return Boolean.TRUE;
        }
    }
}
