/*
 * Sync task for the SubscriberTranscriptionSettings resource that copies the server's Enabled flag
 * into the show_stt column of stored mailboxes. isEnabled reports the class of service voicemail
 * transcription flag.
 */
package max;

import android.content.ContentValues;

import org.json.JSONException;
import org.json.JSONObject;

public final class TranscriptionSettingsHandler extends SyncTask {
    public static final Logger LOG = new Logger(TranscriptionSettingsHandler.class);
    public final MailboxRepository mailboxSettings;
    public final ClassOfService subscriberSettings;

    public TranscriptionSettingsHandler(MailboxRepository mailboxRepository, ClassOfService classOfService) {
        super("SubscriberTranscriptionSettings");
        this.mailboxSettings = mailboxRepository;
        this.subscriberSettings = classOfService;
    }

    @Override
    public final boolean isEnabled() {
        return this.subscriberSettings.voicemailTranscription;
    }

    @Override
    public final void applyResponse(JSONObject jsonObject, JSONObject rootObject, boolean notify) throws JSONException {
        // getBoolean throws JSONException when Enabled is absent or not convertible to a boolean,
        // and then nothing is written.
        boolean enabled = jsonObject.getBoolean("Enabled");
        MailboxRepository mailboxRepository = this.mailboxSettings;
        ContentValues contentValues = new ContentValues(1);
        contentValues.put("show_stt", Boolean.valueOf(enabled));
        // The WHERE clause skips any mailbox whose show_stt was changed locally or has a command
        // outstanding, so the server value does not overwrite pending local changes.
        mailboxRepository.helper.dbHelper.getWritableDatabase().update("mailboxes", contentValues, "(client_changed_show_stt=0)AND(cmd_outstanding_show_stt=0)", null);
    }
}
