/*
 * Background work for the mailbox sync thread, with two modes chosen by mode. Mode 0 loops while
 * the thread is running. Each pass picks one message that has no body yet and is not deleted: a
 * priority ID comes first, otherwise the first unread, undownloaded message when the voicemail
 * setting and cache room allow it. It then downloads that message's body through the session. Any
 * other mode requests service indications and sends a change notification. Both modes return 0.
 */
package max;

import android.database.Cursor;

import com.cysadex.engine.MailboxSyncThread;

import java.io.InterruptedIOException;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;

public final class DownloadBodiesTask extends BackgroundWork {

    public DownloadBodiesTask(MailboxSyncThread synchronizationService, String name, long startDelayMs, long intervalMs, int mode) {
        super(synchronizationService, name, startDelayMs, intervalMs);
        this.mode = mode;
    }

    public final int mode;

    @Override
    public final long run() throws NoPasswordException, NoCachedBodyException {
        switch (mode) {
            case 0 -> {
                MailboxSyncThread synchronizationService = this.syncThread;
                synchronizationService.log3.log(4, "Download message bodies");

                while (synchronizationService.running) {
                    Cursor cursor = null;

                    try {
                        // The body cache is looked up on every pass, from the sync thread's own
                        // Koin scope if it has one, otherwise from the root scope.
                        MessageBodyCache cache = ((CacheManager) ((Object) synchronizationService instanceof KoinScopeComponent
                                ? ((KoinScopeComponent) (Object) synchronizationService).getScope()
                                : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(CacheManager.class), null, null)).getOrCreateCache();

                        // This field holds the priority message ID here, and -1 means there is
                        // none.
                        long messageTimestamp = synchronizationService.lastTrashSyncMs;
                        if (messageTimestamp != -1L) {
                            synchronizationService.log3.log(4, "There's a priority message (ID=" + messageTimestamp + ")");

                            cursor = ((MessageDao) ((Lazy) synchronizationService.lineSettings).getValue()).queryMessageById(messageTimestamp);

                            int bodyDownloadedCol = cursor.getColumnIndexOrThrow("body_downloaded");

                            int isDeletedUndeleted_int = cursor.getColumnIndexOrThrow("deleted");

                            int isDeletedUndeleted_bool = cursor.getColumnIndexOrThrow("undeleted");

                            boolean isOutgoingAvailable;
                            boolean isDeleted;
                            if (cursor.moveToFirst()) {
                                // A body_downloaded value of 0 marks the body as still missing.
                                isOutgoingAvailable = cursor.getInt(bodyDownloadedCol) == 0;
                                isDeleted = cursor.getInt(isDeletedUndeleted_int) == 0 && cursor.getInt(isDeletedUndeleted_bool) == 0;

                                // Only a message without a body that is not deleted is downloaded
                                if (!isOutgoingAvailable || !isDeleted) {
                                    cursor.close();
                                    // The cursor is nulled after closing so the finally block does
                                    // not close it again.
                                    cursor = null;

                                    // Falling back to -1 lets the auto-download branch below
                                    // choose a different message.
                                    messageTimestamp = -1;
                                }
                            } else {
                                synchronizationService.log3.log(5, "The priority message (ID=" + messageTimestamp + ") doesn't exist in the database");

                                cursor.close();
                                cursor = null;

                                messageTimestamp = -1;
                            }
                        }

                        // Auto-download only runs when no priority message qualified, the setting
                        // is on and the body cache is ready.
                        // Guess: bodies download automatically while the class of service allows voicemail.
                        if (messageTimestamp == -1 && synchronizationService.getFeatureFlags().getLoader().currentSettings.voicemailAllowed &&
                                cache.hasRoomForDownload()) {
                            cursor = ((MessageDao) ((Lazy) synchronizationService.lineSettings).getValue()).queryUnreadUndownloaded();

                            boolean isOutgoingAvailable = cursor.moveToFirst();

                            if (isOutgoingAvailable) {
                                synchronizationService.log3.log(4, "There are new messages to download");

                                // Only column 0 of the first row, the message ID, is read here.
                                // The cursor is then reopened by ID so downloadMessageBody
                                // receives the full row.
                                messageTimestamp = cursor.getLong(0);

                                synchronizationService.log3.log(4, "Message to download: " + messageTimestamp);

                                cursor.close();

                                cursor = ((MessageDao) ((Lazy) synchronizationService.lineSettings).getValue()).queryMessageById(messageTimestamp);

                                // If the row has gone between the two queries, nothing is
                                // downloaded. The finally block still closes this cursor.
                                if (!cursor.moveToFirst()) {
                                    messageTimestamp = -1;
                                }
                            } else {
                                cursor.close();

                                messageTimestamp = -1;
                            }
                        }

                        if (messageTimestamp == -1) {
                            // Returning here ends the loop once no candidate is left. Each pass
                            // downloads at most one body.
                            return 0L;
                        }

                        // The ID being downloaded is published under the thread's lock. The inner
                        // finally resets it to -1 even when the download throws.
                        synchronized (synchronizationService.lock) {
                            synchronizationService.lastInboxSyncMs = messageTimestamp;
                        }

                        try {
                            synchronizationService.session.downloadMessageBody(cursor);
                        } finally {
                            synchronized (synchronizationService.lock) {
                                synchronizationService.lastInboxSyncMs = -1;
                            }
                        }
                    } catch (Exception e) {
                        // Only interrupted IO is caught and logged, and the loop then goes on
                        // while running is true. Any other exception propagates out of run.
                        if (!(e instanceof InterruptedIOException)) {
                            throw e;
                        }

                        synchronizationService.log3.log(4, "IO operation was interrupted");
                    } finally {
                        if (cursor != null) cursor.close();
                    }
                }

                return 0L;
            }
            default -> {
                MailboxSyncThread synchronizationService = this.syncThread;

                // Default mode: asks the session for service indications using the pending
                // request, then calls notifyMessagesChanged with 1.
                synchronizationService.session.requestServiceIndications(synchronizationService.pendingRequest);
                synchronizationService.notifyMessagesChanged(1);

                return 0L;
            }
        }
    }
}
