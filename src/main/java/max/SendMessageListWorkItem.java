/*
 * Work item run on the mailbox sync thread that gathers pending message commands, posts them to
 * the session and then clears their command rows locally. It fills five lists of the thread's
 * service indications in a fixed order: mark read, mark unread, deleted in folder 1, deleted in
 * folder 2 and undeleted in folder 2, each handed the same pendingSyncs list, which is emptied
 * first. A MessageException2 from posting becomes ResyncTryLaterException and leaves the rows
 * untouched. The result is nonzero only when the message-sync notification is active and a delete
 * list was filled.
 */
package max;

import android.content.ContentValues;
import android.database.Cursor;

import com.cysadex.engine.MailboxSyncThread;

import java.util.ArrayList;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public final class SendMessageListWorkItem extends BackgroundWork {
    /**
     * Holds the value from createChannelStrategy with LazyThreadSafetyMode.SYNCHRONIZED;
     * getMessageStore reads it.
     */
    public final Object messageStoreLazy;

    public SendMessageListWorkItem(MailboxSyncThread mailboxSyncThread) {
        super(mailboxSyncThread, "SendMessageListCommandsWorkItem", 1L, 0L);
        this.messageStoreLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                SendMessageListWorkItem workItem = SendMessageListWorkItem.this;
                // Resolves MessageDao from this item's Koin scope if it is a KoinScopeComponent,
                // otherwise from the global root scope; it runs on the first getMessageStore call,
                // not at construction.
                return ((Object) workItem instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) workItem).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MessageDao.class), null, null);
            }
        });
    }

    @Override
    public final long doWork() throws Exception {
        Logger3 logger3 = this.logger;
        MailboxSyncThread mailboxSyncThread = this.syncThread;
        // pendingSyncs belongs to the sync thread and is reused across runs; emptying it first
        // keeps folders from an earlier run out of this post.
        mailboxSyncThread.pendingSyncs.clear();
        // Holds the five CursorValueList fields that this run fills before posting.
        ServiceIndications serviceIndications = mailboxSyncThread.workItemSet;
        CursorValueList cursorValueList = serviceIndications.markAsRead;
        MessageDao messageStore = getMessageStore();
        boolean hasDeletes = true;
        // true selects the mark-read query and false the mark-unread one; each later step fetches
        // the DAO again through getMessageStore.
        Cursor queryAndMarkRead = messageStore.queryAndMarkRead(true);
        ArrayList<FolderBase> pendingSyncs = mailboxSyncThread.pendingSyncs;
        cursorValueList.loadValues(queryAndMarkRead, pendingSyncs);
        serviceIndications.markAsUnread.loadValues(getMessageStore().queryAndMarkRead(false), pendingSyncs);
        CursorValueList cursorValueList3 = serviceIndications.toDelete;
        // The folder number goes in as a bound argument string: 1 here and 2 for the
        // permanent-delete list below, with the same selection otherwise.
        Cursor queryAndMarkSending = getMessageStore().queryAndMarkSending("(folder = ?) AND (deleted=1)", new String[]{String.valueOf(1)});
        cursorValueList3.loadValues(queryAndMarkSending, pendingSyncs);
        CursorValueList cursorValueList4 = serviceIndications.toPermanentDelete;
        Cursor queryAndMarkSending2 = getMessageStore().queryAndMarkSending("(folder = ?) AND (deleted=1)", new String[]{String.valueOf(2)});
        cursorValueList4.loadValues(queryAndMarkSending2, pendingSyncs);
        CursorValueList cursorValueList5 = serviceIndications.toUndelete;
        MessageDao messageStore2 = getMessageStore();
        MessageSyncNotification.Active aVar = null;
        // The undelete selection is literal, so no argument array is passed.
        cursorValueList5.loadValues(messageStore2.queryAndMarkSending("(folder = 2) AND (undeleted=1)", null), pendingSyncs);
        try {
            if (false) {
                // keeps the checked exception catchable below
                throw (MessageException2) null;
            }
            // If this throws, nothing below runs, so rows with outstanding commands stay in the
            // table for the next attempt.
            mailboxSyncThread.session.postServiceIndications(pendingSyncs);
            // The DAO's database helper is used to run statements on the messages table directly.
            ContactsDatabaseHelperSession contactsDatabaseHelperSession = getMessageStore().dbHelper;
            // Reached only after the commands are posted. Rows carrying a delete or undelete
            // command are dropped, and folder 1 rows lose their outstanding flag.
            contactsDatabaseHelperSession.getDatabase().delete("messages", "((deleted=1) OR (undeleted=1)) AND (cmd_outstanding=1)", null);
            ContentValues contentValues = new ContentValues(1);
            contentValues.put("cmd_outstanding", Integer.valueOf(0));
            // Only folder 1 rows are reset: a folder 2 row with cmd_outstanding=1 and neither
            // deleted nor undeleted set is untouched by both statements and keeps its flag.
            contactsDatabaseHelperSession.getDatabase().update("messages", contentValues, "(folder = 1) AND (cmd_outstanding=1)", null);
        } catch (MessageException2 unused) {
            // The original exception is dropped; the caller sees only ResyncTryLaterException.
            logger3.log(5, "Bad request, resyncing lists.");
            throw new ResyncTryLaterException();
        }
        // Reads the current spec of MessageSyncNotification; aVar stays null unless that spec is
        // Active.
        NotificationHelper.NotificationSpec specState = ((MessageSyncNotification) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MessageSyncNotification.class), null, null)).specState;
        if (specState instanceof MessageSyncNotification.Active) {
            aVar = (MessageSyncNotification.Active) specState;
        }
        String deleteIds = serviceIndications.toDelete.values;
        // hasDeletes ends false only when both delete lists are null or empty; for example an
        // empty toDelete with a non-empty toPermanentDelete keeps it true, while the undelete and
        // read lists never affect it.
        if (deleteIds == null || deleteIds.length() == 0) {
            String permanentDeleteIds = serviceIndications.toPermanentDelete.values;
            if (permanentDeleteIds == null || permanentDeleteIds.length() == 0) {
                hasDeletes = false;
            }
        }
        if (aVar != null && hasDeletes) {
            // Returned only when the sync notification is Active and a delete list was filled;
            // every other outcome returns 0.
            return 2097152L;
        }
        return 0L;
    }

    public final MessageDao getMessageStore() {
        // Casts the stored object to ValueHolder2 and returns its value as the MessageDao.
        return (MessageDao) ((ValueHolder2) this.messageStoreLazy).getValue();
    }
}
