/*
 * On dialog show, displays a one-time hint toast when the stored flag is still true and the user
 * number equals a fixed literal. It then clears the flag on every show, so the hint can appear
 * only on the first show.
 */
package max;

import android.content.DialogInterface;

import com.cysadex.cp.DTAC_16383.R;

public final class MyPhonesHintListener implements DialogInterface.OnShowListener {
    public final CtdSourceDialog dialog;
    public final String $userNumber;

    public MyPhonesHintListener(CtdSourceDialog ctdSourceDialog, String str) {
        this.dialog = ctdSourceDialog;
        this.$userNumber = str;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        Logger log = CtdSourceDialog.LOG;
        AppPrefs appPrefs = AppPrefs.INSTANCE;
        if (AppPrefs.prefs.getBoolean("com.cysadex.cp.DTAC_16383.ShowMyPhonesHint", true)) {
            if ("XXX:xxx".equals(this.$userNumber)) {
                CtdSourceDialog.LOG.getClass();
                ((ToastDisplay) ((LazyValue) this.dialog.lazyService).getValue()).show(R.string.my_phones_settings_hint);
            }
        }
        // Runs whether or not the toast appeared, so later shows skip the hint even when the
        // number did not match.
        appPrefs.putBoolean2("com.cysadex.cp.DTAC_16383.ShowMyPhonesHint", false);
    }
}
