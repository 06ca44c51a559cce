/*
 * Background work on the mailbox sync thread that pushes the voicemail transcription preference.
 * In one database transaction it reads the latest row's three show_stt flags and, if the client
 * changed the setting, turns that change into an outstanding command. Afterwards, when the
 * settings support transcription and a change or outstanding command exists, it posts the
 * preference to the session and clears the outstanding flag. The repository is looked up lazily
 * through Koin.
 */
package max;

import android.content.ContentValues;
import android.database.Cursor;

import com.cysadex.engine.Mailbox;
import com.cysadex.engine.MailboxManager;
import com.cysadex.engine.MailboxSyncThread;

import java.io.IOException;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;
import kotlin.io.CloseableKt;
import org.koin.core.context.GlobalContext;
import kotlin.jvm.internal.Reflection;

public final class SendNoSyncCommandsWorkItem extends BackgroundWork {
    public final MailboxManager engine;
    public final Object database;

    public SendNoSyncCommandsWorkItem(MailboxSyncThread mailboxSyncThread, MailboxManager mailboxManager) {
        super(mailboxSyncThread, "SendNoSyncCommandsWorkItem", 64L, 0L);
        this.engine = mailboxManager;
        // SYNCHRONIZED mode means the repository is resolved once even if several threads reach it
        // first.
        this.database = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                SendNoSyncCommandsWorkItem sendNoSyncCommandsWorkItem = SendNoSyncCommandsWorkItem.this;
                // Uses the component's own scope when this is a KoinScopeComponent, otherwise the
                // global root scope.
                return ((Object) sendNoSyncCommandsWorkItem instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) sendNoSyncCommandsWorkItem).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null);
            }
        });
    }

    @Override
    public final long doWork() throws Exception {
        Unit unit;
        Object lazy = this.database;
        ((MailboxRepository) ((Lazy) lazy).getValue()).beginTransaction2();
        boolean clientChanged;
        boolean commandOutstanding;
        boolean showStt;
        MailboxManager mailboxManager = this.engine;
        try {
            Cursor cursor = ((MailboxRepository) ((Lazy) lazy).getValue()).queryLatest();
            try {
                // On an empty cursor moveToFirst returns false and the getInt calls below throw,
                // which ends the transaction without marking it successful.
                cursor.moveToFirst();
                VoicemailColumns.INSTANCE.getClass();
                clientChanged = cursor.getInt(cursor.getColumnIndexOrThrow("client_changed_show_stt")) == 1;
                commandOutstanding = cursor.getInt(cursor.getColumnIndexOrThrow("cmd_outstanding_show_stt")) == 1;
                showStt = cursor.getInt(cursor.getColumnIndexOrThrow("show_stt")) == 1;
                unit = Unit.INSTANCE;
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    // The cursor is closed on the failure path too, with the original error kept,
                    // before that error is rethrown.
                    CloseableKt.closeFinally(cursor, error);
                    throw rethrown;
                }
            }
            cursor.close();
            if (clientChanged) {
                ContentValues contentValues = new ContentValues(2);
                // Moving the change into cmd_outstanding inside the transaction means a failed
                // send below leaves it set, so a later run retries.
                contentValues.put("cmd_outstanding_show_stt", (Integer) 1);
                contentValues.put("client_changed_show_stt", (Integer) 0);
                Mailbox mailbox = mailboxManager.mailbox;
                if (mailbox != null) {
                    mailbox.updateValues(contentValues);
                }
            }
            ((MailboxRepository) ((Lazy) lazy).getValue()).markTransactionSuccessful();
        } finally {
            ((MailboxRepository) ((Lazy) lazy).getValue()).endTransaction2();
        }
        MailboxSyncThread mailboxSyncThread = this.syncThread;
        TranscriptionSettingsJson transcriptionSettingsJson = mailboxSyncThread.workItemSet.sendTranscriptionSettings;
        // Send the transcription preference when it changed locally or a send is still pending.
        if (transcriptionSettingsJson.settings.voicemailTranscription && (clientChanged || commandOutstanding)) {
            // The local flags were read before the update above, so a fresh change is still sent
            // in this run; for example client_changed 1 and show_stt 1 post enabled true, then
            // clear the outstanding flag. Without voicemail transcription in the settings nothing
            // is sent and the flag stays set.
            transcriptionSettingsJson.enabled = showStt;
            mailboxSyncThread.session.postServiceIndication(transcriptionSettingsJson, "data.js");
            ContentValues contentValues2 = new ContentValues(1);
            // This update runs outside the transaction and is skipped when the manager has no
            // mailbox.
            contentValues2.put("cmd_outstanding_show_stt", Boolean.FALSE);
            Mailbox mailbox2 = mailboxManager.mailbox;
            if (mailbox2 != null) {
                mailbox2.updateValues(contentValues2);
            }
        }
        return 0L;
    }
}
