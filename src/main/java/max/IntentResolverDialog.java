/*
 * Chooser dialog for an intent that skips the choice when only one app resolves. It notifies the
 * callback, starts that app with the stored intent, and returns null instead of a dialog.
 */
package max;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;

public final class IntentResolverDialog extends AppChooserDialog {
  public final ResolverCallback callback;
  public final Intent intent;

  public IntentResolverDialog(String title, ArrayList list, ResolverCallback callback,
      Intent intent, Context context) {
    super(context, title, list, true);
    this.callback = callback;
    this.intent = intent;
  }

  @Override
  public final Dialog onSingleMatch(ResolveInfo info) {
    ResolverCallback.notifyChosen(this.callback);
    this.startMatchedApp(info, this.intent);
    return null;
  }
}
