/*
 * App chooser dialog that carries the intent to send and starts the single matching app directly
 * instead of returning a dialog.
 */
package max;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.HashSet;
import java.util.List;

public final class ShareChooserDialog extends AppChooserDialog {

    public final Intent intent;

    public ShareChooserDialog(Context context, String str, List<ResolveInfo> list, Runnable runnable, Runnable runnable2, Intent intent, HashSet<String> hashSet) {
        // The last flag passed up is true when either runnable is given, and false only when both
        // are null.
        super(context, str, list, hashSet, runnable, runnable2, runnable != null || runnable2 != null);
        this.intent = intent;
    }

    @Override
    public final Dialog onSingleMatch(ResolveInfo resolveInfo) {
        startMatchedApp(resolveInfo, this.intent);
        return null;
    }
}
