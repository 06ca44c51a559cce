/*
 * Handles a click on a permission-explanation dialog by requesting the permissions of one
 * permission group. The request goes through an activity-result launcher or ActivityCompat,
 * depending on the flag given at construction, and the request is then logged as an analytics
 * event.
 */
package max;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final boolean useLauncher;
    public final PermissionRequestManager host;
    public final PermissionType permissionGroup;

    public PermissionRequestListener(PermissionType permissionGroup, PermissionRequestManager host, boolean useLauncher) {
        this.useLauncher = useLauncher;
        this.host = host;
        this.permissionGroup = permissionGroup;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PermissionLogger permissionLogger = this.host.permissionChecker;
        if (this.useLauncher) {
            // When the launcher has not been set, no request is made on this path, but the event
            // below is still logged.
            ActivityResultLauncher<String[]> launcher = this.host.permissionLauncher;
            if (launcher != null) {
                launcher.launch(this.permissionGroup.getPermissions().toArray(new String[0]));
            }
            permissionLogger.analytics.logEvent("Permission Action", "Name", this.permissionGroup.name(), "Type", "Requested");
            return;
        }
        // Request code 1 is the code the activity's permission result callback receives for this
        // request.
        ActivityCompat.requestPermissions(this.host.activity, (String[]) this.permissionGroup.getPermissions().toArray(new String[0]), 1);
        permissionLogger.analytics.logEvent("Permission Action", "Name", this.permissionGroup.name(), "Type", "Requested");
    }
}
