/*
 * Handles dismissal of a permission rationale dialog for one permission type: saves that type's
 * result, asks the manager for the next group with the stored restore flag, then clears the
 * manager's dialog reference.
 */
package max;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    
    public final PermissionRequestManager owner;
    
    public final PermissionType item;
    
    public final boolean restore;
    
    /**
     * The argument order differs from the field order: the type comes first.
     */
    public DismissListener(PermissionType permissionType, PermissionRequestManager permissionRequestManager, boolean z) {
        this.owner = permissionRequestManager;
        this.item = permissionType;
        this.restore = z;
    }
    
    @Override
    public final void onDismiss(DialogInterface dialog) {
        PermissionType[] permissionTypeArr = {item};
        PermissionRequestManager permissionRequestManager = owner;
        PermissionRequestManager.saveResults(permissionRequestManager, permissionTypeArr);
        permissionRequestManager.requestNextGroup(restore);
        permissionRequestManager.rationaleDialog = null;
    }
}
