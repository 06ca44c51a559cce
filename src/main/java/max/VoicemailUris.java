/*
 * Content URIs for voicemail under the app's provider authority: MAILBOX appends mailbox to the
 * base, and INBOX and TRASH append inbox and trash to MAILBOX.
 */
package max;

import android.net.Uri;

public final class VoicemailUris {
    public static final Uri INBOX;
    public static final Uri MAILBOX;
    public static final Uri TRASH;

    static {
        Uri uri = Uri.parse("content://com.cysadex.cp.DTAC_16383");
        MAILBOX = Uri.withAppendedPath(uri, "mailbox");
        INBOX = Uri.withAppendedPath(MAILBOX, "inbox");
        TRASH = Uri.withAppendedPath(MAILBOX, "trash");
    }
}
