/*
 * Handles a choice in a phone-number picker dialog. The tapped label's number is sent as an SMS
 * intent through the presenter, and then the presenter's callback is notified.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Map;

public final class PhoneNumberClickListener implements DialogInterface.OnClickListener {
    public final PhoneNumberPresenter presenter;
    public final String[] labels;
    public final Intent intent;
    public final ResolveInfo resolveInfo;
    public final PhoneNumberPresenter.Callback callback;

    public PhoneNumberClickListener(PhoneNumberPresenter phoneNumberPresenter, String[] strArr, Intent intent, ResolveInfo resolveInfo, PhoneNumberPresenter.Callback callback) {
        this.presenter = phoneNumberPresenter;
        this.labels = strArr;
        this.intent = intent;
        this.resolveInfo = resolveInfo;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        PhoneNumberPresenter phoneNumberPresenter = this.presenter;
        // which is the index of the tapped item, so labels must be in the same order as the
        // dialog's items. That label then keys the presenter's label-to-number map.
        String number = (String) ((Map) phoneNumberPresenter.labelToNumber).get(this.labels[which]);
        // Only the redacted form of the number is logged.
        PhoneNumberPresenter.LOG.info("Selected number: " + LogRedactor.redactValue(number));
        // The sms: scheme aims the already prepared intent at the chosen number before it goes to
        // the resolved app.
        this.intent.setData(Uri.parse("sms:" + number));
        phoneNumberPresenter.launchIntent(this.resolveInfo, this.intent);
        phoneNumberPresenter.notifyCallback(this.callback);
    }
}
