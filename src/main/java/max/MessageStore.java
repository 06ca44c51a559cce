/*
 * Keeps a local message store over a SQLite-backed MessageDao, a message-body cache manager and a
 * mailbox manager. Most changing operations write ContentValues for one message or a whole folder,
 * queue sync work through MailboxManager.sendWorkRequest, broadcast a local MESSAGES_CHANGED
 * intent for the folder, and then record analytics and event-log entries. Read methods return raw
 * Cursors. The single-message query also initialises the VoicemailColumns indexes, and
 * getStateById and getMessage rely on that step. The LocalBroadcastManager and AppLog are resolved
 * lazily from Koin on first use and then shared by later calls.
 */
package max;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.cysadex.engine.Mailbox;
import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.MailboxManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class MessageStore implements MeetingDataStore, KoinComponent {
    public final CacheManager cacheManager;
    public final MailboxManager mailbox;
    public final MailboxRepository visibilityService;
    public final MessageDao messageDb;
    public final AnalyticsTracker2 telemetry;
    public final Analytics eventLog;
    public final DiagnosticsCollector messageMapper;
    public final CosManager featureFlags;

    /**
     * Lazy holder, created in synchronized mode, that resolves the LocalBroadcastManager on its
     * first getValue(). Every broadcast in this class goes through it.
     */
    public final Object intentSender;

    /**
     * Lazy holder for AppLog, resolved the same way as intentSender. Only setState reads it.
     */
    public final Object settings;
    public static final Logger3 LOG = new Logger3(MessageStore.class);

    public MessageStore(
            CacheManager cacheManager,
            MailboxManager mailbox,
            MailboxRepository mailboxRepository,
            MessageDao messageDao,
            AnalyticsTracker2 analyticsTracker,
            Analytics analytics,
            DiagnosticsCollector messageMapper,
            CosManager cosManager) {
        this.cacheManager = cacheManager;
        this.mailbox = mailbox;
        this.visibilityService = mailboxRepository;
        this.messageDb = messageDao;
        this.telemetry = analyticsTracker;
        this.eventLog = analytics;
        this.messageMapper = messageMapper;
        this.featureFlags = cosManager;
        // Each producer resolves by Kotlin class with no qualifier or parameters. It uses this
        // object's own scope if it is a KoinScopeComponent, and otherwise the global root scope.
        this.intentSender = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                MessageStore store = MessageStore.this;
                Scope scope;
                if ((Object) store instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) store).getScope();
                } else {
                    scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }
                return scope.get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            }
        });
        this.settings = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                MessageStore store = MessageStore.this;
                Scope scope;
                if ((Object) store instanceof KoinScopeComponent) {
                    scope = ((KoinScopeComponent) (Object) store).getScope();
                } else {
                    scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                }
                return scope.get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null);
            }
        });
    }

    /**
     * Runs MessageDao's prepared folder query with type as the only bound argument. It sets the
     * VoicemailColumns indexes from the result before returning it. The caller must close the
     * cursor.
     */
    @Override
    public final Cursor queryByType(int type) {
        String str = MessageDao.msgQueryByFolder;
        if (str != null) {
            Logger3 logger3 = MessageDao.LOG;
            logger3.getClass();
            Cursor cursorRawQuery = messageDb.dbHelper.getDatabase().rawQuery(str, new String[]{String.valueOf(type)});
            VoicemailColumns.INSTANCE.getClass();
            VoicemailColumns.initColumnIndexes(cursorRawQuery);
            return cursorRawQuery;
        }
        // The static query string is null until MessageDao has prepared it. In that case this call
        // throws, and the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("msgListRawQueryString");
        throw null;
    }

    /**
     * Returns an empty JsonMap when no row matches id j. Otherwise it returns the properties built
     * from the first matching row.
     */
    public final JsonMap getMessage(long j) {
        LOG.getClass();
        JsonMap jsonMapC = new JsonMap();
        Cursor cursorQueryByContact = queryByContact(j);
        // If building the map fails, the cursor is closed with the failure passed to closeFinally,
        // and the failure is rethrown. On success the cursor is closed after the try.
        try {
            if (cursorQueryByContact.getCount() > 0) {
                cursorQueryByContact.moveToFirst();
                jsonMapC = this.messageMapper.buildVoicemailProperties(cursorQueryByContact);
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(cursorQueryByContact, th);
                throw th2;
            }
        }
        cursorQueryByContact.close();
        return jsonMapC;
    }

    public final void notifyMessagesChanged(int i) {
        // Folder 1 maps to the inbox URI and every other value maps to the trash URI. For example,
        // a broadcast for folder 3 is sent with the trash URI.
        Uri uri = i == 1 ? VoicemailUris.INBOX : VoicemailUris.TRASH;
        LOG.log(4, "Send ACTION_MESSAGES_CHANGED intent");
        Intent intent = new Intent("com.cysadex.cp.DTAC_16383.MESSAGES_CHANGED", uri);
        ((LocalBroadcastManager) ((ValueHolder2) this.intentSender).getValue()).sendBroadcast(intent);
    }

    /**
     * Resets the mailbox's last sync time only when the lowest bit of the primary worker's
     * pendingWorkFlags is clear. Flags 0b10 still reset; 0b11 skips the reset. A missing mailbox
     * or an ActivityBoundException only logs an error.
     */
    public final void resetLastSyncTime() {
        MailboxManager mailboxManager = this.mailbox;
        LOG.getClass();
        try {
            // This unreachable throw only makes the catch of the checked ActivityBoundException
            // legal.
            if (false) {
                throw (ActivityBoundException) null;
            }
            if ((mailboxManager.getWorkRequestManager().primaryWorker.pendingWorkFlags & 1L) == 0) {
                LOG.getClass();
                Mailbox mailbox = mailboxManager.mailbox;
                if (mailbox != null) {
                    mailbox.resetLastSyncTime();
                } else {
                    LOG.error("Unable to reset last mailbox sync time");
                }
            }
        } catch (ActivityBoundException e) {
            LOG.error("Unable to reset last mailbox sync time");
        }
    }

    // Guess (nothing in the tree calls it): queues kind-1 sync work for message j and broadcasts
    // the change of folder i, like the other mutating methods.
    @Override
    public void addToQueue(int i, long j) {
        LOG.log(4, "Queue sync for message " + j);
        // Requests work kind 1, the same kind used by the read, delete and restore paths below.
        MailboxManager.sendWorkRequest(mailbox, 1);
        notifyMessagesChanged(i);
    }

    /**
     * Stores the read flag as 1 or 0 together with client_changed_read = 1 for message j. It then
     * queues work kind 1, announces folder i and logs the message's properties as read back by
     * getMessage.
     */
    public final void setReadState(int i, long j, boolean z) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("read", z ? 1 : 0);
        contentValues.put("client_changed_read", (Integer) 1);
        messageDb.updateMessage(j, contentValues);
        MailboxManager.sendWorkRequest(mailbox, 1);
        notifyMessagesChanged(i);
        eventLog.logEvent("VM mark (un)read", getMessage(j), null, false);
    }

    // Maps the stored message type to the state code used by callers; 7 when the message is missing or the type is unknown
    @Override
    public int getStateById(long j) {
        Cursor cursor = queryByContact(j);
        int state;
        try {
            state = 7;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                VoicemailColumns.INSTANCE.getClass();
                // typeColumn was set by initColumnIndexes inside queryByContact, so it matches
                // this cursor. Example: type 2 gives state 1 and type 4 gives state 5. Any type
                // outside 0 to 4 keeps the default 7.
                int type = cursor.getInt(VoicemailColumns.typeColumn);
                if (type == 0) {
                    state = 6;
                } else if (type == 1) {
                    state = 3;
                } else if (type == 2) {
                    state = 1;
                } else if (type == 3) {
                    state = 2;
                } else if (type == 4) {
                    state = 5;
                }
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(cursor, th);
                throw th2;
            }
        }
        cursor.close();
        return state;
    }

    /**
     * Marks every message in folder 1 as read, with client_changed_read set. It then queues work
     * kind 1, announces the inbox and records a mark-all event.
     */
    @Override
    public void close() {
        LOG.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("read", (Integer) 1);
        contentValues.put("client_changed_read", (Integer) 1);
        messageDb.updateFolder(1, contentValues);
        MailboxManager.sendWorkRequest(mailbox, 1);
        notifyMessagesChanged(1);
        telemetry.tracker.track("User - Messages - Mark all as read", null);
        eventLog.logAction("VM mark all (un)read");
    }

    /**
     * Restores message j: it sets undeleted = 1 and body_downloaded = 0, starts a
     * MessageDeletionTask for j through the cache manager, queues work kind 1 and announces folder
     * 2.
     */
    @Override
    public void delete(long j) {
        LOG.log(4, "Undelete message " + j);
        // The last sync time is reset before the row update and before the sync request.
        resetLastSyncTime();
        ContentValues contentValues = new ContentValues();
        contentValues.put("undeleted", (Integer) 1);
        contentValues.put("body_downloaded", (Integer) 0);
        messageDb.updateMessage(j, contentValues);
        LOG.getClass();
        cacheManager.launch(new MessageDeletionTask(this, j));
        MailboxManager.sendWorkRequest(mailbox, 1);
        notifyMessagesChanged(2);
        JsonMap jsonMapMessage = getMessage(j);
        // DeletedStatus is taken out of the message properties before they go to the event log.
        jsonMapMessage.remove("DeletedStatus");
        // The Type attribute comes from getStateById(j), which runs a separate query on the
        // message.
        telemetry.tracker.track("User - Messages - Restore message", Collections.singletonMap("Type", io.sentry.util.o.d(getStateById(j))));
        eventLog.logEvent("VM restored", jsonMapMessage, null, false);
    }

    /**
     * Folder-wide form of delete(long) for folder 2: it marks the whole folder undeleted with
     * bodies not downloaded. Instead of a per-message task, it launches the cache manager's
     * reconcileCache.
     */
    @Override
    public void clearAll() {
        LOG.log(4, "Undelete All messages");
        resetLastSyncTime();
        ContentValues contentValues = new ContentValues();
        contentValues.put("undeleted", (Integer) 1);
        contentValues.put("body_downloaded", (Integer) 0);
        messageDb.updateFolder(2, contentValues);
        LOG.getClass();
        CacheManager cacheManager = this.cacheManager;
        cacheManager.launch(cacheManager::reconcileCache);
        MailboxManager.sendWorkRequest(mailbox, 1);
        notifyMessagesChanged(2);
        telemetry.tracker.track("User - Messages - Restore all", null);
        eventLog.logAction("VM restored all");
    }

    /**
     * Sets excludedId to -1 on every cache returned by getAllCaches. removeById stores a message
     * id in this same field.
     */
    @Override
    public void flush() {
        LOG.log(4, "Mark no files as in use, across all caches");
        for (MessageBodyCache messageBodyCache : (ArrayList<MessageBodyCache>) cacheManager.getAllCaches()) {
            Objects.toString(messageBodyCache);
            messageBodyCache.getClass();
            MessageBodyCache.logger.getClass();
            messageBodyCache.excludedId = -1L;
        }
    }

    /**
     * Builds the message body URL for message j in folder i from the message's remote id. If the
     * mailbox or its WorkRequestManager is missing, or the session throws NoPasswordException, the
     * result is Uri.parse of an empty string rather than null.
     */
    @Override
    public Uri buildUri(int i, long j) {
        LOG.getClass();
        MailboxManager.log.getClass();
        String stringC = "";
        Mailbox account = mailbox.mailbox;
        if (account != null) {
            if (account.workRequestManager != null) {
                Mailbox.LOG.getClass();
                MessageDao messageDao = this.messageDb;
                Cursor cursorQueryMessageById = messageDao.queryMessageById(j);
                // Uses "0" as the remote id when no row matches j. The cursor is closed before the
                // URL is built.
                String string = cursorQueryMessageById.moveToFirst() ? cursorQueryMessageById.getString(cursorQueryMessageById.getColumnIndexOrThrow("commportal_id")) : "0";
                cursorQueryMessageById.close();
                CommPortalSession commPortalSession = account.workRequestManager.primaryWorker.session;
                try {
                    if (false) {
                        throw (NoPasswordException) null;
                    }
                    String strBuildMessageUrl = commPortalSession.buildMessageUrl(4, i, string, true);
                    Mailbox.LOG.log(4, "URL of message body: ".concat(strBuildMessageUrl));
                    stringC = strBuildMessageUrl;
                } catch (NoPasswordException e) {
                    Mailbox.LOG.logException("Session expired", e);
                }
            } else {
                Logger3 logger3 = Mailbox.LOG;
                logger3.error("Missing WorkRequestManager for mailbox " + account);
            }
        } else {
            MailboxManager.log.error("Mailbox not found!");
        }
        return Uri.parse(stringC);
    }

    @Override
    public Cursor queryAll() {
        return messageDb.queryMessagesWithoutType();
    }

    @Override
    public Cursor queryArchived() {
        // Folder 2, the one notifyMessagesChanged announces with the trash URI.
        return queryByType(2);
    }

    /**
     * Runs MessageDao's prepared single-message query bound to row id j, and sets the
     * VoicemailColumns indexes that getStateById and getMessage then read.
     */
    @Override
    public Cursor queryByContact(long j) {
        LOG.getClass();
        SQLiteDatabase database = messageDb.dbHelper.getDatabase();
        String str = MessageDao.msgQueryById;
        // Same rule as in queryByType: this throws while the prepared query string is still null.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("msgRawQueryString");
            throw null;
        }
        Cursor cursorRawQuery = database.rawQuery(str, new String[]{String.valueOf(j)});
        VoicemailColumns.INSTANCE.getClass();
        VoicemailColumns.initColumnIndexes(cursorRawQuery);
        return cursorRawQuery;
    }

    @Override
    public Cursor queryPending() {
        // Folder 1, the one notifyMessagesChanged announces with the inbox URI.
        return queryByType(1);
    }

    @Override
    public Cursor queryRecent() {
        return messageDb.queryMessagesWithType();
    }

    /**
     * Stores j as excludedId on the current cache, which is read under the cache manager's lock.
     * If no cache exists yet, nothing is stored and only a warning is logged. Unlike setRead, this
     * method never creates the cache.
     */
    @Override
    public void removeById(long j) {
        LOG.getClass();
        CacheManager cacheManager = this.cacheManager;
        MessageBodyCache cache;
        synchronized (cacheManager) {
            cache = cacheManager.cache;
        }
        if (cache == null) {
            LOG.log(5, "Unable to find cache");
        } else {
            MessageBodyCache.logger.getClass();
            cache.excludedId = j;
        }
    }

    /**
     * Marks every message in folder i as deleted with bodies not downloaded. It then launches
     * reconcileCache, queues work kind 1 and announces the folder.
     */
    @Override
    public void clearType(int i) {
        AnalyticsTracker analyticsTracker = this.telemetry.tracker;
        LOG.log(4, "Delete all messages for folder " + i);
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("deleted", (Integer) 1);
        contentValues.put("body_downloaded", (Integer) 0);
        messageDb.updateFolder(i, contentValues);
        LOG.getClass();
        CacheManager cacheManager = this.cacheManager;
        cacheManager.launch(cacheManager::reconcileCache);
        MailboxManager.sendWorkRequest(mailbox, 1);
        notifyMessagesChanged(i);
        String message;
        // Only folder 1 counts as a non-permanent delete. Any other folder number is logged and
        // tracked as permanent.
        if (i == 1) {
            message = "VM deleted all";
            analyticsTracker.track("User - Messages - Delete all", Collections.singletonMap("Permanent", DiagnosticUtils.yesNo(false)));
        } else {
            message = "VM deleted all permanently";
            analyticsTracker.track("User - Messages - Delete all", Collections.singletonMap("Permanent", DiagnosticUtils.yesNo(true)));
        }
        eventLog.logAction(message);
    }

    /**
     * Clears the priority message through setRead(-1, false), which creates the cache if needed.
     * It then sets lastCheckedId to -1 again on the current cache, if there is one.
     */
    @Override
    public void reset() {
        setRead(-1L, false);
        CacheManager cacheManager = this.cacheManager;
        MessageBodyCache cache;
        synchronized (cacheManager) {
            cache = cacheManager.cache;
        }
        if (cache != null) {
            BodyDownloadChecker bodyDownloadChecker = cache.messages;
            BodyDownloadChecker.LOG.getClass();
            bodyDownloadChecker.lastCheckedId = -1L;
        }
    }

    /**
     * Starts a coroutine on the repository's scope that stores folder i's visibility, and returns
     * without waiting for it. Only z = true sends a broadcast, so hiding a folder announces
     * nothing.
     */
    @Override
    public void setFlagEnabled(int i, boolean z) {
        LOG.log(4, "Set mailbox for folder " + i + " to be visible: " + z);
        MailboxRepository mailboxRepository = this.visibilityService;
        BuildersKt.async(mailboxRepository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetVisibleMailboxContinuation(mailboxRepository, i, z, null));
        if (z) {
            notifyMessagesChanged(i);
        }
    }

    /**
     * Makes j the priority message. It sets lastCheckedId on a cache that is created if missing,
     * sets the mailbox's pendingSyncTime, and passes j and z to the work request manager when one
     * exists.
     */
    @Override
    public void setRead(long j, boolean z) {
        LOG.log(4, "Set the priority message to " + j);
        BodyDownloadChecker bodyDownloadChecker = cacheManager.getOrCreateCache().messages;
        BodyDownloadChecker.LOG.getClass();
        bodyDownloadChecker.lastCheckedId = j;
        Mailbox mailbox = this.mailbox.mailbox;
        if (mailbox == null) {
            MailboxManager.log.error("Mailbox not found!");
        } else {
            // -1 means no message and stores null. For example, j = 42 stores 42 and j = -1 stores
            // null.
            mailbox.pendingSyncTime = j != -1L ? Long.valueOf(j) : null;
            if (mailbox.workRequestManager != null) {
                Mailbox.LOG.log(4, "Ask the sync thread to download the priority message with ID: " + j);
                mailbox.workRequestManager.handlePriorityMessage(j, z);
            }
        }
    }

    /**
     * Chooses the work kind to request. It is 9 unless i is 1 and trunk use is allowed. With z
     * true it is 3. With z false it is 3 only when the lowest pendingWorkFlags bit is clear and
     * the last sync is more than 60000 ms old. Otherwise the MESSAGE_LIST_CHANGED intent is
     * broadcast and kind 1 is requested.
     */
    @Override
    public void setState(int i, boolean z) {
        LOG.getClass();
        MailboxManager mailboxManager = this.mailbox;
        try {
            if (false) {
                throw (ActivityBoundException) null;
            }
            long j;
            if (i == 1 && this.featureFlags.isTrunkAllowed()) {
                CallStateManager account = mailboxManager.getWorkRequestManager();
                Long lastSync = this.visibilityService.getMailboxValues().getAsLong("last_mailbox_sync");
                boolean busy = (account.primaryWorker.pendingWorkFlags & 1L) != 0;
                if (!z) {
                    if (!busy) {
                        ((AppLog) ((ValueHolder2) this.settings).getValue()).getClass();
                        // The last sync is more than a minute old
                        if (System.currentTimeMillis() > lastSync + 60000L) {
                            // Example: with z false, no pending bit and a last sync 90000 ms ago,
                            // kind 3 is requested.
                            j = 3L;
                            MailboxManager.sendWorkRequest(mailboxManager, j);
                            // Returns early so the shared send at the end does not request work a
                            // second time.
                            return;
                        }
                    }
                    Intent intent = new Intent("com.cysadex.cp.DTAC_16383.MESSAGE_LIST_CHANGED");
                    ((LocalBroadcastManager) ((ValueHolder2) this.intentSender).getValue()).sendBroadcast(intent);
                    j = 1L;
                } else {
                    j = 3L;
                }
            } else {
                j = 9L;
            }
            MailboxManager.sendWorkRequest(mailboxManager, j);
        } catch (ActivityBoundException e) {
            LOG.log(5, "Account does not exist");
        }
    }

    /**
     * Deletes message j in folder i: it sets deleted = 1 and body_downloaded = 0, starts a
     * MessageDeletionTask, queues work kind 1 and announces folder i. The delete metric counts as
     * permanent for every folder except 1.
     */
    @Override
    public void setType(int i, long j) {
        AnalyticsTracker analyticsTracker = this.telemetry.tracker;
        LOG.log(4, "Delete message " + j);
        ContentValues contentValues = new ContentValues(2);
        contentValues.put("deleted", (Integer) 1);
        contentValues.put("body_downloaded", (Integer) 0);
        messageDb.updateMessage(j, contentValues);
        LOG.getClass();
        cacheManager.launch(new MessageDeletionTask(this, j));
        MailboxManager.sendWorkRequest(mailbox, 1);
        notifyMessagesChanged(i);
        JsonMap jsonMapMessage = getMessage(j);
        jsonMapMessage.remove("DeletedStatus");
        String message;
        if (i == 1) {
            message = "VM deleted";
            MessageAnalytics.logMessageDelete(getStateById(j), analyticsTracker, false);
        } else {
            message = "VM deleted permanently";
            MessageAnalytics.logMessageDelete(getStateById(j), analyticsTracker, true);
        }
        eventLog.logEvent(message, jsonMapMessage, null, false);
    }

    /**
     * Always marks j as unread and always reports the change. The Type attribute is read through
     * getStateById before setReadState writes the row.
     */
    @Override
    public void updateFlags(int i, long j) {
        LOG.getClass();
        AnalyticsTracker analyticsTracker = this.telemetry.tracker;
        Pair[] pair2Arr = new Pair[2];
        String strD = io.sentry.util.o.d(getStateById(j));
        pair2Arr[0] = new Pair<>("Type", strD);
        pair2Arr[1] = new Pair<>("Status", "Unread");
        analyticsTracker.track("User - Messages - Change read status", MapsKt.mapOf(pair2Arr));
        setReadState(i, j, false);
    }

    // z: whether the change is reported to analytics
    @Override
    public void updateState(int i, long j, boolean z) {
        LOG.getClass();
        if (z) {
            AnalyticsTracker analyticsTracker = this.telemetry.tracker;
            Pair[] pair2Arr = new Pair[2];
            String strD = io.sentry.util.o.d(getStateById(j));
            pair2Arr[0] = new Pair<>("Type", strD);
            pair2Arr[1] = new Pair<>("Status", "Read");
            analyticsTracker.track("User - Messages - Change read status", MapsKt.mapOf(pair2Arr));
        }
        setReadState(i, j, true);
    }

    /**
     * Gets the body for id from the cache, creating the cache if needed. If the cached object is
     * not a FileBackedEntry, the entry is removed from cachedBodies and getBody is called once
     * more.
     */
    @Override
    public FileBackedEntry getItemById(long id) {
        LOG.getClass();
        try {
            MessageBodyCache orCreateCache = cacheManager.getOrCreateCache();
            try {
                return (FileBackedEntry) orCreateCache.getBody(id);
            } catch (ClassCastException unused) {
                // A second ClassCastException is not retried here. The outer catch logs it and
                // rethrows it wrapped in a RuntimeException.
                LOG.log(4, "Video message " + id + " body changed class - deleting from cache");
                orCreateCache.cachedBodies.remove(Long.valueOf(id));
                return (FileBackedEntry) orCreateCache.getBody(id);
            }
        } catch (Exception e) {
            LOG.logException("Bad message body cached", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Same lookup as getItemById but without the retry: a cached body of the wrong type goes
     * straight to the catch and is rethrown wrapped.
     */
    @Override
    public AudioBody getRecordById(long j) {
        try {
            MessageBodyCache orCreateCache = cacheManager.getOrCreateCache();
            return (AudioBody) orCreateCache.getBody(j);
        } catch (Exception e) {
            LOG.logException("Failed to retrieve fax", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the single long from the helper's prepared unreadCountStatement. simpleQueryForLong
     * throws SQLiteDoneException if that statement returns no rows.
     */
    @Override
    public long getLastId() {
        // The unread inbox count (a guess: of the helper's single-value queries only it fits a store getter).
        return messageDb.dbHelper.unreadCountStatement.simpleQueryForLong();
    }

    /**
     * Returns the message's remote id column for row j, or null with an error logged when no row
     * matches. The cursor is closed on both the normal path and the failure path.
     */
    @Override
    public String getNameById(long j) {
        String string;
        Cursor cursorQueryMessageById = messageDb.queryMessageById(j);
        try {
            if (cursorQueryMessageById.moveToFirst()) {
                string = cursorQueryMessageById.getString(cursorQueryMessageById.getColumnIndexOrThrow("commportal_id"));
            } else {
                MessageDao.LOG.error("Unable to find the CommPortal id for message with id " + j);
                string = null;
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                CloseableKt.closeFinally(cursorQueryMessageById, th);
                throw th2;
            }
        }
        cursorQueryMessageById.close();
        return string;
    }

    /**
     * Returns the global Koin instance from GlobalContext, the same one the lazy producers fall
     * back to.
     */
    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    // True when at least one message is unread
    @Override
    public boolean isEmpty() {
        Cursor cursorQueryMessagesWithoutType = messageDb.queryMessagesWithoutType();
        int columnIndexOrThrow = cursorQueryMessagesWithoutType.getColumnIndexOrThrow("read");
        boolean z = false;
        // Scans the rows in order and stops at the first row whose read value is 0. The result is
        // false for an empty result set or when no row has read = 0.
        while (true) {
            if (!cursorQueryMessagesWithoutType.moveToNext()) {
                break;
            }
            if (cursorQueryMessagesWithoutType.getInt(columnIndexOrThrow) == 0) {
                z = true;
                break;
            }
        }
        cursorQueryMessagesWithoutType.close();
        return z;
    }
}
