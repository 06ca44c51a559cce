/*
 * Builds the new-voicemail/fax notification held by the AppNotification base class. Each call to
 * update() opens a database transaction to find the newest unread inbox message that the mailbox's
 * notify_when rule allows, then counts unread messages and picks a title, ticker and detail text
 * from the message type. It then decides whether the notification makes noise by comparing the
 * message's times with lastNoisyTime, which persists between calls. Collaborators for settings,
 * contact names, report recipients, logging and notification channels are resolved from Koin only
 * when first read, through the lazy holders set up in the constructor.
 */
package max;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.text.format.DateUtils;

import com.cysadex.cp.DTAC_16383.R;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;

/**
 * Publishes its result through the inherited notification and hasNotification fields, which
 * update() overwrites on every call.
 */
public final class NewMessageNotifier extends AppNotification {
    /**
     * One logger shared by all instances; every message it writes here uses level 4.
     */
    public static final Logger3 LOG = new Logger3(NewMessageNotifier.class);

    /**
     * Each lazy field is typed Object and cast to ValueHolder2 when read; this one resolves a
     * CosManager, whose settings decide hideSenderDetails.
     */
    public final Object appSettingsLazy;
    public final AudioManager audioManager;
    /**
     * Resolves an AppLog; it is read only just before lastNoisyTime is advanced.
     */
    public final Object clockLazy;
    public final Object notificationHelperLazy;
    public final MessageDao messageStore;
    /**
     * Resolves a ContactInfoResolver, used to turn the single report recipient into a display
     * name.
     */
    public final Object prefsLazy;
    /**
     * Resolves a ReportRecipients, queried only for report messages (type 1).
     */
    public final Object reportRepositoryLazy;
    /**
     * Mailbox repository; queryLatest() supplies notify_when for the noise decision and
     * notify_sound for the sound URI.
     */
    public final MailboxRepository settings;
    /**
     * Seconds since the epoch, the same unit as the strftime('%s') columns it is compared with;
     * starting at 0 means the first qualifying message is always noisy.
     */
    public long lastNoisyTime;
    /**
     * Recomputed at the start of every update(), so a logout or a settings change takes effect on
     * the next call.
     */
    public boolean hideSenderDetails;
    public final NotificationType type;

    @Override
    public final NotificationType getType() {
        return this.type;
    }

    /**
     * Only stores the given collaborators; the five Koin lookups are deferred until each lazy
     * holder is first read.
     */
    public NewMessageNotifier(Context uiCtx, MailboxRepository mailboxRepo, MessageDao msgStore, AudioManager audioService) {
        super(uiCtx);
        this.type = NotificationType.NEW_VM_FAX_MSG;
        this.settings = mailboxRepo;
        this.messageStore = msgStore;
        this.audioManager = audioService;
        // The same thread-safety mode is passed to all five lazy producers below.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.appSettingsLazy = CommonUtils.createChannelStrategy(lazyMode, new Producer() {
            @Override
            public final Object invoke() {
                NewMessageNotifier notifier = NewMessageNotifier.this;
                // Uses the component's own scope when the instance is a KoinScopeComponent, and
                // otherwise the root scope of the global Koin context, then looks up the requested
                // class with no qualifier or parameters.
                return ((Object) notifier instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) notifier).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null);
            }
        });
        this.prefsLazy = CommonUtils.createChannelStrategy(lazyMode, new Producer() {
            @Override
            public final Object invoke() {
                NewMessageNotifier notifier = NewMessageNotifier.this;
                return ((Object) notifier instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) notifier).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ContactInfoResolver.class), null, null);
            }
        });
        this.reportRepositoryLazy = CommonUtils.createChannelStrategy(lazyMode, new Producer() {
            @Override
            public final Object invoke() {
                NewMessageNotifier notifier = NewMessageNotifier.this;
                return ((Object) notifier instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) notifier).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ReportRecipients.class), null, null);
            }
        });
        this.clockLazy = CommonUtils.createChannelStrategy(lazyMode, new Producer() {
            @Override
            public final Object invoke() {
                NewMessageNotifier notifier = NewMessageNotifier.this;
                return ((Object) notifier instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) notifier).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppLog.class), null, null);
            }
        });
        this.notificationHelperLazy = CommonUtils.createChannelStrategy(lazyMode, new Producer() {
            @Override
            public final Object invoke() {
                NewMessageNotifier notifier = NewMessageNotifier.this;
                return ((Object) notifier instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) notifier).getScope()
                        : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ChannelHelper.class), null, null);
            }
        });
    }

    /**
     * The order matters: the message query must finish before the sender-details check, the unread
     * count must be known before the title is picked, and the noise decision must be made before
     * the Notification is built and lastNoisyTime is updated.
     */
    @Override
    public final void update() {
        try {
        int newMsgCount;
        int titleId;
        String prefixedTitle;
        String detailText;
        // Cleared first so that the no-message path leaves no stale notification behind.
        this.notification = null;
        MessageDao messageDao = this.messageStore;
        ContactsDatabaseHelperSession database = messageDao.dbHelper;
        // Find the newest unread message that should be notified, inside a transaction
        database.getDatabase().beginTransaction();
        NewMessage newMsg;
        try {
            // When the helper's cache is dirty and its cachedId is 1, the resolver's
            // executeInTransaction() runs before the query, inside the same open transaction.
            if (database.cacheDirty && database.cachedId == 1) {
                messageDao.resolver.executeInTransaction();
            }
            // notify_when 1 matches messages created after the mailbox's last_viewed; 2 matches
            // only messages whose transcript arrived after it (a null trans_arrival_time excludes
            // the row); 3 matches either; any other value matches nothing. A null last_viewed lets
            // every candidate through. Only the newest row by creation_time is returned.
            Cursor cursor = database.getDatabase()
                    .rawQuery("SELECT messages._id,cp_contact_name,dial_number,display_number,mailbox_id,date,reminder_time,type,report_type,text,rich_text,strftime('%s',creation_time) as creation_time,strftime('%s',trans_arrival_time) as trans_arrival_time FROM messages LEFT JOIN mailboxes ON mailboxes._id=messages.mailbox_id WHERE(deleted=0)AND(read=0)AND(folder=1)AND CASE notify_when WHEN 1 THEN ((last_viewed ISNULL)OR(creation_time>last_viewed))WHEN 2 THEN ((trans_arrival_time NOT NULL) AND((last_viewed ISNULL)OR(trans_arrival_time>last_viewed)))WHEN 3 THEN ((last_viewed ISNULL)OR(creation_time>last_viewed)OR((trans_arrival_time NOT NULL) AND(trans_arrival_time>last_viewed)))ELSE (1=0)END ORDER BY creation_time DESC LIMIT 1",
                            null);
            try {
                if (cursor.moveToFirst()) {
                    // The display name is resolved with runBlocking, so the calling thread waits
                    // while the transaction is still open.
                    newMsg = new NewMessage(cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("date")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("reminder_time")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("type")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("report_type")),
                            cursor.getString(cursor.getColumnIndexOrThrow("text")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("creation_time")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("trans_arrival_time")),
                            (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                                    (scope, completion) -> ((ContactInfoResolver) ((Lazy) messageDao.store).getValue()).getDisplayName(cursor, completion)));
                } else {
                    newMsg = null;
                }
            } catch (Throwable e) {
                // closeFinally closes the cursor and attaches any failure from the close to the
                // original error before it is rethrown.
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            cursor.close();
            // Marked successful only after the cursor has been fully read; endTransaction in the
            // finally block still runs on every path.
            database.getDatabase().setTransactionSuccessful();
        } finally {
            database.getDatabase().endTransaction();
        }
        this.hideSenderDetails = false;
        Logger3 logger3 = LOG;
        if (newMsg != null) {
            FeatureFlags.INSTANCE.getClass();
            if (FeatureFlags.isLoggedIn()) {
                // Details are hidden when the CosManager settings turn showSenderDetails off; this
                // is checked only when there is a message and FeatureFlags reports a logged-in
                // user.
                this.hideSenderDetails = !((CosManager) ((ValueHolder2) this.appSettingsLazy).getValue()).getSettings().notificationSettings.showSenderDetails;
                logger3.log(4, "Should hide new message details: " + this.hideSenderDetails);
            } else {
                logger3.getClass();
            }
        } else {
            logger3.getClass();
        }
        if (newMsg != null) {
            int newMsgType = newMsg.reportType;
            int newMsgActivity = newMsg.type;
            logger3.log(4, "New message notification");
            // Counts every unread, undeleted inbox message regardless of notify_when, so the total
            // can be larger than the set the first query filters; only the first column is read.
            Cursor queryNewMsgCount = this.messageStore.dbHelper.getDatabase()
                    .rawQuery("SELECT COUNT(*), COUNT(DISTINCT mailbox_id) FROM messages WHERE (folder=1)AND(read=0)AND(deleted=0) ",
                            null);
            try {
                if (queryNewMsgCount.moveToFirst()) {
                    newMsgCount = queryNewMsgCount.getInt(0);
                } else {
                    newMsgCount = 0;
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(queryNewMsgCount, e);
                throw e;
            }
            queryNewMsgCount.close();
            // With more than one unread message the plural title wins over the type. Example: one
            // message of type 1 with report_type 2 gives the read-report title, and any other
            // report_type gives the delivery-report title.
            if (newMsgCount > 1) {
                titleId = R.string.notification_new_msgs_title;
            } else {
                switch (newMsgActivity) {
                    case 0:
                    // Type 0 and any unrecognised type share the voicemail title.
                    default:
                        titleId = R.string.notification_new_vm_title;
                        break;
                    case 1:
                        if (newMsgType == 2) {
                            titleId = R.string.notification_new_read_report_title;
                            break;
                        } else {
                            titleId = R.string.notification_new_delivery_report_title;
                            break;
                        }
                    case 2:
                        titleId = R.string.notification_new_fax_title;
                        break;
                    case 3:
                        titleId = R.string.notification_new_reminder_title;
                        break;
                    case 4:
                        titleId = R.string.notification_new_video_title;
                        break;
                }
            }
            Context context = this.context;
            // Nests the brand name and the chosen title inside a wrapper string; the unread count
            // is passed as a format argument, so a count of 3 can appear in the plural title.
            String title = context.getString(R.string.notification_vm_title_wrapper, new Object[]{context.getString(R.string.BRAND_NAME), context.getString(titleId, new Object[]{Integer.valueOf(newMsgCount)})});
            long newMsgArrivalTime = newMsg.transTime;
            long newMsgCreation = newMsg.creationTime;
            String joinedName = newMsg.contactName;
            // Report messages (type 1) take their detail text from the recipients; all other types
            // use the branches below.
            if (newMsgActivity != 1) {
                if (newMsgActivity == 3) {
                    // Reminders show their formatted reminder_time even when sender details are
                    // hidden.
                    String formattedTime = DateUtils.formatDateTime(context, newMsg.reminderTime, 524288);
                    detailText = context.getString(R.string.notification_new_reminder_text, new Object[]{formattedTime});
                } else if (this.hideSenderDetails) {
                    logger3.log(4, "Do not display message transcript in notification");
                    // A null detail makes the notification carry no transcript text.
                    detailText = null;
                } else {
                    // When this value is null or empty, the message date formatted by CallLogUtil
                    // is used instead, giving text such as "name - <date>".
                    String transcript = newMsg.transcriptionTime;
                    if (transcript == null || transcript.length() == 0) {
                        CallLogUtil callLogUtil = new CallLogUtil(context);
                        transcript = callLogUtil.formatDate(newMsg.date, true, false);
                    }
                    detailText = joinedName + " - " + transcript;
                }
            } else {
                long msgId = newMsg.messageId;
                // Looked up by message id; more than one recipient gives a generic string, and
                // otherwise the cursor is moved to its first row so the resolver can read the
                // single recipient's name.
                ReportRecipients value = (ReportRecipients) ((ValueHolder2) this.reportRepositoryLazy).getValue();
                Cursor recipients = value.queryRecipients(msgId);
                try {
                    int recipientCount = recipients.getCount();
                    if (recipientCount > 1) {
                        detailText = context.getString(R.string.notification_report_multiple_recipients);
                    } else {
                        recipients.moveToFirst();
                        detailText = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, completion) -> ((ContactInfoResolver) ((ValueHolder2) this.prefsLazy).getValue()).getDisplayName(recipients, completion));
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(recipients, e);
                    throw e;
                }
                recipients.close();
            }
            // Picks the ticker text. Voicemail, fax, video and unknown types switch to their
            // "secure" string when details are hidden. Reports embed the recipient detail text,
            // and reminders reuse the detail text, with null turned into "".
            switch (newMsgActivity) {
                case 0:
                    if (this.hideSenderDetails) {
                        logger3.log(4, "Suppress information about sender of message");
                        prefixedTitle = context.getString(R.string.notification_new_vm_ticker_secure);
                    } else {
                        prefixedTitle = context.getString(R.string.notification_new_vm_ticker, new Object[]{joinedName});
                    }
                    break;
                case 1:
                    prefixedTitle = context.getString(newMsgType == 2
                            ? R.string.notification_new_read_report_ticker
                            : R.string.notification_new_delivery_report_ticker, new Object[]{detailText});
                    break;
                case 2:
                    if (this.hideSenderDetails) {
                        logger3.log(4, "Suppress information about sender of message");
                        prefixedTitle = context.getString(R.string.notification_new_fax_ticker_secure);
                    } else {
                        prefixedTitle = context.getString(R.string.notification_new_fax_ticker, new Object[]{joinedName});
                    }
                    break;
                case 3:
                    prefixedTitle = detailText == null ? "" : detailText;
                    break;
                case 4:
                    if (this.hideSenderDetails) {
                        logger3.log(4, "Suppress information about sender of message");
                        prefixedTitle = context.getString(R.string.notification_new_video_ticker_secure);
                    } else {
                        prefixedTitle = context.getString(R.string.notification_new_video_ticker, new Object[]{joinedName});
                    }
                    break;
                default:
                    if (this.hideSenderDetails) {
                        logger3.log(4, "Suppress information about sender of message");
                        prefixedTitle = context.getString(R.string.notification_new_vm_ticker_secure);
                    } else {
                        prefixedTitle = context.getString(R.string.notification_new_vm_ticker, new Object[]{joinedName});
                    }
                    break;
            }
            // The notification opens through a broadcast with the voicemail action rather than by
            // starting an activity directly.
            Intent createNotifyViewIntent = NotificationHelper.NotificationSpec.NotificationFactory.createLaunchIntent(context, "com.cysadex.cp.DTAC_16383.VOICEMAIL_NOTIF_BROADCAST", null, 8);
            NotificationChannels notificationChannels = ((ChannelHelper) ((ValueHolder2) this.notificationHelperLazy).getValue()).settings;
            MailboxRepository mailboxRepository = this.settings;
            // The voicemail channel is checked against the mailbox repository before vmChannelId
            // is passed to the notification below.
            notificationChannels.checkVmChannel(mailboxRepository);
            FeatureFlags.INSTANCE.getClass();
            // Only make noise when something arrived since the last noisy notification
            boolean playSound = false;
            // The noise check is skipped entirely on CI builds, so playSound stays false there.
            if (!FeatureFlags.isCiBuild()) {
                Cursor mailboxCursor = mailboxRepository.queryLatest();
                try {
                    if (mailboxCursor.moveToFirst()) {
                        int notifyWhen = mailboxCursor.getInt(mailboxCursor.getColumnIndexOrThrow("notify_when"));
                        // Mirrors the notify_when rules of the message query. Example: with
                        // lastNoisyTime 100, creation 150 and transcript 90, rule 1 and rule 3
                        // both play sound, but rule 2 does not because 90 is not after 100. Any
                        // other notify_when value stays silent.
                        switch (notifyWhen) {
                            case 1:
                                if (this.lastNoisyTime < newMsgCreation) {
                                    logger3.log(4, "New message arrived since last noisy time");
                                    playSound = true;
                                }
                                break;
                            case 2:
                                if (this.lastNoisyTime < newMsgArrivalTime) {
                                    logger3.log(4, "New transcript arrived since last noisy time");
                                    playSound = true;
                                }
                                break;
                            case 3:
                                long j = this.lastNoisyTime;
                                if (j >= newMsgCreation && j >= newMsgArrivalTime) {
                                    playSound = false;
                                } else {
                                    logger3.log(4, "New message/transcript arrived since last noisy time");
                                    playSound = true;
                                }
                                break;
                        }
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(mailboxCursor, e);
                    throw e;
                }
                mailboxCursor.close();
            }
            // playSound is passed inverted, alongside the unread count, the voicemail icon and a
            // delete action, so a silent update is marked as such when the notification is built.
            Notification notif = NotificationHelper.NotificationSpec.NotificationFactory.createNotification(context, detailText, title, prefixedTitle,
                    R.drawable.notify_icon_voicemail, false, createNotifyViewIntent, ChannelHelper.vmChannelId,
                    "com.cysadex.cp.DTAC_16383.DESTROY_VM_NOTIFICATION", null, newMsgCount, !playSound, 512);
            if (playSound) {
                Cursor soundCursor = mailboxRepository.queryLatest();
                try {
                    if (soundCursor.moveToFirst()) {
                        // The vibration default is added only when the AudioManager says the
                        // device should vibrate.
                        if (this.audioManager.shouldVibrate(0)) {
                            notif.defaults |= 2;
                        }
                        String soundUri = soundCursor.getString(soundCursor.getColumnIndexOrThrow("notify_sound"));
                        // A null notify_sound leaves the Notification's sound as
                        // createNotification set it.
                        if (soundUri != null) {
                            notif.sound = Uri.parse(soundUri);
                        }
                        // These flag and default bits are set only on the noisy path, so silent
                        // updates leave them as created.
                        notif.flags |= 1;
                        notif.defaults |= 4;
                    }
                } catch (Throwable e) {
                    CloseableKt.closeFinally(soundCursor, e);
                    throw e;
                }
                soundCursor.close();
                ((AppLog) ((ValueHolder2) this.clockLazy).getValue()).getClass();
                // Stored in seconds to match the query's strftime('%s') values. Example: after a
                // noisy alert at time 200, a later update for a message created at 150 stays
                // silent under rule 1.
                this.lastNoisyTime = System.currentTimeMillis() / 1000;
            }
            // The flag and the notification are set together, so a caller that sees
            // hasNotification true also finds the Notification built in this call.
            this.hasNotification = true;
            this.notification = notif;
        } else {
            // notification was already nulled at the start, so both fields now agree that there is
            // nothing to show.
            logger3.log(4, "Don't send notification");
            this.hasNotification = false;
        }
        } catch (Throwable thrown) {
            // Checked exceptions of the Kotlin calls (runBlocking's InterruptedException) leave unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from Kotlin code without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no check happens and the original Throwable
        // propagates unchanged; the RuntimeException return type exists only so callers can write
        // "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
