/*
 * Builds an intent for the system ringtone picker. The intent carries a title taken from a string
 * resource, the ringtone type, the default URI, whether a silent option is offered, and the
 * current selection.
 */
package max;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class RingtonePicker {
    public static final Logger3 LOG = new Logger3(RingtonePicker.class);
    public final Context context;

    public RingtonePicker(Context context) {
        this.context = context;
    }

    public final Intent createRingtoneIntent(String str, int i, Uri uri, boolean z, int i2) {
        LOG.log(4, "pickRingtone current " + str + " default " + uri);
        Intent type = new Intent("android.intent.action.RINGTONE_PICKER").putExtra("android.intent.extra.ringtone.TITLE", this.context.getString(i2)).putExtra("android.intent.extra.ringtone.TYPE", i).putExtra("android.intent.extra.ringtone.DEFAULT_URI", uri).putExtra("android.intent.extra.ringtone.SHOW_SILENT", z);
        // A non-null current value is parsed into a Uri; a null value stores a null existing-URI
        // extra.
        return type.putExtra("android.intent.extra.ringtone.EXISTING_URI", str != null ? Uri.parse(str) : null);
    }
}
