/*
 * Handles a tap in the dialog that offers several email addresses. The tapped position picks one
 * address from the chooser's list, which is put on the prepared intent as the recipient. The
 * chooser then launches that intent with the stored resolve target and finishes with the stored
 * callback.
 */
package max;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

public final class EmailChooserListener implements DialogInterface.OnClickListener {
    public final EmailChooser ui;
    public final Intent emailIntent;
    public final ResolveInfo resolveInfo;
    public final EmailChooser.Callback listener;

    public EmailChooserListener(EmailChooser ui, Intent emailIntent, ResolveInfo resolveInfo, EmailChooser.Callback listener) {
        this.ui = ui;
        this.emailIntent = emailIntent;
        this.resolveInfo = resolveInfo;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // `which` is the tapped row's position, so the dialog rows must be in the same order as
        // ui.emails. The one-element array is the String[] form that the EXTRA_EMAIL key carries.
        String[] sending = {this.ui.emails.get(which)};
        String email = sending[0];
        io.sentry.android.replay.capture.b0.i("Selected email address: ", LogRedactor.redactValue(email), EmailChooser.LOG);
        // The extra must be set before launch, because launch hands this same intent to the chosen
        // target.
        this.emailIntent.putExtra("android.intent.extra.EMAIL", sending);
        this.ui.launch(this.resolveInfo, this.emailIntent);
        this.ui.finish(this.listener);
    }
}
