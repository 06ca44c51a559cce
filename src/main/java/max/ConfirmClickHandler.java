/*
 * One click listener serves two dialogs, and caseId picks which one. The types in the two untyped
 * slots depend on the case. Case 0 confirms the chosen additional identity and moves the business
 * SIM fragment on. Any other case sends the user to this app's system settings page.
 */
package max;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cysadex.login.frontend.ConfigureBusinessSimFragment;
import kotlin.jvm.functions.Function1;

public final class ConfirmClickHandler implements DialogInterface.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public ConfirmClickHandler(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.caseId) {
            case 0:
                // In case 0, first must be a SerializableHolder with a String value and second
                // must be the fragment; otherwise the casts throw ClassCastException.
                SerializableHolder serializableHolder = (SerializableHolder) this.first;
                ConfigureBusinessSimFragment configureBusinessSimFragment = (ConfigureBusinessSimFragment) this.second;
                ConfigureBusinessSimFragment.logger.info("Clicked 'Confirm' for '" + serializableHolder.value
                        + "' on choose matching additional identity dialog");
                configureBusinessSimFragment.showCellularCallingFragment((String) serializableHolder.value);
                return;
            default:
                Function1 callback4 = (Function1) this.first;
                Context context = (Context) this.second;
                LocationPermissionDialog.LOG.info("Clicked 'GO TO SETTINGS'");
                // The dialog is dismissed and the callback gets the clicked button id before the
                // settings screen is started.
                dialogInterface.dismiss();
                callback4.invoke(Integer.valueOf(i));
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // A package URI with the app's own package name makes the application details
                // screen open for this app.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                return;
        }
    }
}
