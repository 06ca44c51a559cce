/*
 * A dialog button listener whose only effect is to log, through the fragment's shared logger, that
 * cancel was pressed on the additional identity dialog.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.login.frontend.ConfigureBusinessSimFragment;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ConfigureBusinessSimFragment.logger.info("Clicked 'Cancel' on choose matching additional identity dialog");
    }
}
