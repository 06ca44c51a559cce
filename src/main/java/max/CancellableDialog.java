package max;

import android.app.Dialog;
import android.content.Context;

/** A dialog whose Cancel button closes it; no caller builds this kind (ClickHandler6 case 2). */
public class CancellableDialog extends Dialog {
    public static final Logger3 logger = new Logger3(CancellableDialog.class);

    public CancellableDialog(Context context) {
        super(context);
    }
}
