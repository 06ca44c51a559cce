/*
 * Copies a server's message list, given as JSON, into the local message database. For each entry,
 * sync either updates the row already stored for that folder and id, or builds and inserts a new
 * row with its type, report, fax, reminder or audio fields. It can also copy a bundled audio
 * sample into the cache through copyAudioAsset. Dependencies come from Koin producers that are
 * wrapped by createChannelStrategy and read through ValueHolder2.getValue. Database writes run in
 * batched transactions, and a seen flag marks each row found in this pass. After the batches end,
 * the code refreshes options, posts the collected notifications, deletes rows that were not seen,
 * resets the seen flag and broadcasts that the list changed.
 */
package max;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteStatement;

import com.cysadex.engine.EngineHost;
import com.cysadex.engine.MailboxManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.MapsKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Abstract, so only subclasses are created. It supplies the sync method for its SyncTask parent
 * and holds the dependencies that sync uses.
 */
public abstract class MessageSyncTask extends SyncTask
{
    /**
     * One logger shared by every instance. Progress is logged at level 4, and failed copies and
     * skipped entries at level 5.
     */
    public static final Logger LOG = new Logger(MessageSyncTask.class);
    /**
     * Used only by copyAudioAsset, for the cache directory and the asset manager.
     */
    public final Context _appCtx;
    /**
     * Subfolder under the app cache that receives copied audio files; also passed to
     * refreshCosOptions after a sync.
     */
    public final String _cacheFolderName;
    /**
     * Turns the "Received" and "ReminderDatetime" strings into the longs stored in the date and
     * reminder_time columns.
     */
    public final SubscriberAccountSettingsHandler _dateParser;
    /**
     * This field and the six after it hold the wrapper returned by createChannelStrategy, not the
     * dependency itself. They are declared as Object, so every read casts to ValueHolder2, calls
     * getValue, and then casts to the target type.
     */
    public final Object analyticsHolder;
    /**
     * Wraps ReportRecipients; it is read only when a delivery or read report is inserted.
     */
    public final Object reportRecipientDao;
    /**
     * Wraps the EngineHost that is passed to refreshCosOptions at the end of sync.
     */
    public final Object engineSettings;
    /**
     * Wraps the MailboxManager that is passed to refreshCosOptions next to the EngineHost.
     */
    public final Object engineState;
    /**
     * Wraps the MailboxRepository that supplies the batch transactions and the prepared
     * top-message-number query.
     */
    public final Object mailboxDatabase;
    public final Object messageDao;
    /** The LocalBroadcastManager that announces a changed message list. */
    public final Object broadcaster;

    /**
     * The constructor only stores its arguments and builds producers. The Koin lookups sit inside
     * each producer's invoke method, so none of them runs while the constructor runs.
     */
    public MessageSyncTask(String cloudServer, Context context, String folderName, SubscriberAccountSettingsHandler dateParser) {
        super(cloudServer);
        _appCtx = context;
        _cacheFolderName = folderName;
        _dateParser = dateParser;
        // Each producer resolves its dependency from this task's own scope when the task is a
        // KoinScopeComponent, otherwise from the root scope. The typed getters and getValue calls
        // below cast the holder's value to the expected type.
        Producer producer = new Producer() {
            @Override
            public final Object invoke() {
                // Evaluated when invoke runs, so the instanceof check below sees the finished
                // subclass instance.
                MessageSyncTask task = MessageSyncTask.this;
                // A subclass that implements KoinScopeComponent gets its dependencies from its own
                // scope; any other task falls back to the root scope of the global Koin context.
                // GlobalContext.get throws if Koin has not been started.
                return (task instanceof KoinScopeComponent ? ((KoinScopeComponent) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AnalyticsHolder.class), null, null);
            }
        };
        // All seven wrappers use Kotlin's lock-guarded lazy mode.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        analyticsHolder = CommonUtils.createChannelStrategy(mode, producer);
        reportRecipientDao = CommonUtils.createChannelStrategy(mode, new Producer() {
            @Override
            public final Object invoke() {
                MessageSyncTask task = MessageSyncTask.this;
                return (task instanceof KoinScopeComponent ? ((KoinScopeComponent) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(ReportRecipients.class), null, null);
            }
        });
        engineSettings = CommonUtils.createChannelStrategy(mode, new Producer() {
            @Override
            public final Object invoke() {
                MessageSyncTask task = MessageSyncTask.this;
                return (task instanceof KoinScopeComponent ? ((KoinScopeComponent) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(EngineHost.class), null, null);
            }
        });
        engineState = CommonUtils.createChannelStrategy(mode, new Producer() {
            @Override
            public final Object invoke() {
                MessageSyncTask task = MessageSyncTask.this;
                return (task instanceof KoinScopeComponent ? ((KoinScopeComponent) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MailboxManager.class), null, null);
            }
        });
        mailboxDatabase = CommonUtils.createChannelStrategy(mode, new Producer() {
            @Override
            public final Object invoke() {
                MessageSyncTask task = MessageSyncTask.this;
                return (task instanceof KoinScopeComponent ? ((KoinScopeComponent) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null);
            }
        });
        messageDao = CommonUtils.createChannelStrategy(mode, new Producer() {
            @Override
            public final Object invoke() {
                MessageSyncTask task = MessageSyncTask.this;
                return (task instanceof KoinScopeComponent ? ((KoinScopeComponent) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(MessageDao.class), null, null);
            }
        });
        broadcaster = CommonUtils.createChannelStrategy(mode, new Producer() {
            @Override
            public final Object invoke() {
                MessageSyncTask task = MessageSyncTask.this;
                return (task instanceof KoinScopeComponent ? ((KoinScopeComponent) task).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class), null, null);
            }
        });
    }

    /**
     * Copies assets/samples/<assetName> to <cache>/<folder>/<rowId>.wav. For example, row 42 with
     * asset "beep.wav" becomes 42.wav in that folder. An IOException while copying is logged and
     * swallowed, and the streams are closed. Any other Throwable is rethrown after closing.
     * Closing inside the handlers can still throw IOException, which is why the method declares
     * it.
     */
    public final void copyAudioAsset(long messageRowId, String assetName) throws IOException {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        String fullFilename = "samples" + File.separator + assetName;
        // The target name depends only on the row id, so each inserted message gets its own file.
        String internalFileName = messageRowId + ".wav";
        String dirName = HashKt.concat(_appCtx.getCacheDir().getPath(), File.separator, _cacheFolderName);
        AssetManager assetManager = _appCtx.getAssets();
        try {
            File dir = new File(dirName);
            // success is true only when the folder was missing and mkdir created it. If the folder
            // already exists, the "Folder creating failed" line is logged, but the copy still goes
            // ahead.
            boolean success = !dir.exists()? dir.mkdir() : false;
            if (success) {
                LOG.log(4, "Folder created");
            } else {
                LOG.log(4, "Folder creating failed");
            }
            // A missing asset throws here and ends in the IOException handler below, so the
            // message keeps its row without a file.
            inputStream = assetManager.open(fullFilename);
            File destFile = new File(dirName, internalFileName);
            // Opening a FileOutputStream this way truncates any file that is already at the path.
            fileOutputStream = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            while (true) {
                // read returns -1 at end of stream. Otherwise it returns the count actually
                // filled, which can be less than 1024 on the last chunk, so only n bytes are
                // written.
                int n = inputStream.read(buffer);
                if (n == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, n);
            }
            LOG.log(4, "Copied asset file: " + fullFilename + " " + internalFileName + " " + dirName);
            // Streams are closed explicitly on the success path; the handlers below close them
            // only when an exception is thrown.
            inputStream.close();
            fileOutputStream.close();
        } catch (IOException e) {
            LOG.log(5, "Failed to copy asset file: " + fullFilename + " " + internalFileName + " " + dirName + ", " + e);
            if (inputStream != null) {
                inputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            throw th;
        }
    }

    /**
     * Each call goes back through the wrapper; no reference is kept locally.
     */
    public final MailboxRepository getMailboxDatabase() { return (MailboxRepository)((ValueHolder2)mailboxDatabase).getValue(); }

    public final MessageDao getMessageDao() { return (MessageDao)((ValueHolder2)messageDao).getValue(); }

    /**
     * Maps a report recipient's Status string to the code stored by insertRecipient. The match is
     * exact and case-sensitive. For example, "Read" gives 4, while "read" or any unlisted string
     * gives 6.
     */
    public static int statusCode(String status) {
        switch (status) {
            case "Deleted": return 1;
            case "Delay": return 0;
            case "Delivery": return 2;
            case "Nondelivery": return 3;
            case "Read": return 4;
            case "Relay": return 5;
            default: return 6;
        }
    }

    @Override
    public final void sync(JSONObject response, JSONObject objectIdentity, boolean isPartialSync) throws IOException, JSONException {
        long topMessageNumber;
        int folder;
        SubscriberAccountSettingsHandler dateParser = _dateParser;
        // Collected during the loop and posted only after the database work has finished.
        ArrayList<TrackedEvent> notifications = new ArrayList<>();
        // num_0 supplies the boxed 0 used for the voicemail type, body_location and the seen
        // reset. second supplies the 1 used for seen, the report type and body_downloaded.
        Integer num_0 = 0;
        int second = 1;
        // A single ContentValues is reused for every message; each path clears it before filling
        // it.
        ContentValues values = new ContentValues();
        JSONArray messageList = response.getJSONArray("array");
        int n = messageList.length();
        LOG.log(4, "Sync found " + n + " messages");
        if (objectIdentity != null) {
            Logger logger = LOG;
            StringBuilder sb2 = new StringBuilder("ObjectIdentity ");
            sb2.append(LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, objectIdentity));
            logger.log(4, sb2.toString());
            // optString returns "" for a missing key, so a missing folder falls back to 1.
            String folderName = objectIdentity.optString("folder");
            if ("Trash".equals(folderName)) {
                folder = 2;
            } else {
                folder = 1;
            }
        } else {
            folder = 1;
        }
        int batchCount = 0;
        try {
            // Opens the first batch transaction. The finally block at the end of this try always
            // calls endTransaction2, even when a message throws.
            getMailboxDatabase().beginTransaction2();
            SQLiteStatement topMessageNumberQuery = getMailboxDatabase().statements.topMessageNumberQuery;
            // simpleQueryForLong reads the first column of the first row, and it is called once
            // per sync. Every existing row updated in this pass gets the same value through
            // updateTimestamps.
            topMessageNumber = topMessageNumberQuery.simpleQueryForLong();
            topMessageNumberQuery.clearBindings();
            for (int i = 0; i < n; i++) {
                JSONObject message = messageList.getJSONObject(i);
                // Commit in batches so a single transaction does not grow too large
                if (batchCount++ > 30) {
                    // batchCount is compared before it is incremented. The first commit therefore
                    // happens at i = 31, after messages 0 to 30. Because the count restarts at 0,
                    // each later batch holds 32 messages. Rows committed in earlier batches stay
                    // stored even if a later message fails.
                    getMailboxDatabase().markTransactionSuccessful();
                    getMailboxDatabase().endTransaction2();
                    getMailboxDatabase().beginTransaction2();
                    batchCount = 0;
                }
                // "Id" and "Read" are required and throw JSONException if absent. The optString
                // fields default to "".
                String cp_id = message.getString("Id");
                String transcriptionStatus = message.optString("TranscriptionStatus");
                String transcriptionText = message.optString("SimpleTranscriptionText");
                String transcriptionRichText = message.optString("RichTranscriptionText");
                boolean read = message.getBoolean("Read");

                // 0 means the status is missing or unknown. In that case the existing-row path
                // leaves the stored transcription unchanged.
                int transcriptionStatusCode = 0;
                switch (transcriptionStatus) {
                    case "available": {
                        transcriptionStatusCode = 1;
                        break;
                    }
                    case "failed": {
                        transcriptionStatusCode = 2;
                        break;
                    }
                    case "tooshort": {
                        transcriptionStatusCode = 3;
                        break;
                    }
                    case "pending": {
                        transcriptionStatusCode = 4;
                        break;
                    }
                }

                String audioFile = message.optString("audioFile");
                try {
                    // Throws SQLiteDoneException when the message is not stored yet
                    long rowId = getMessageDao().countMessages(folder, cp_id);
                    // Marks the row as seen so the cleanup after the loop keeps it. The value
                    // returned by countMessages is used as the row id.
                    values.clear();
                    values.put("seen", second);
                    getMessageDao().updateMessage(rowId, values);
                    MessageDao messageDao = getMessageDao();
                    messageDao.updateTimestamps(rowId, topMessageNumber, read);
                    if (transcriptionStatusCode != 0) {
                        getMessageDao().updateTranscription(rowId, transcriptionStatusCode, transcriptionText, transcriptionRichText);
                    }
                    getMessageDao().updateReadState(rowId, read);
                    messageDao = getMessageDao();
                    // Because From and Name are read with optString, a missing key overwrites the
                    // stored value with "". Unlike the insert path, this path has no FriendlyName
                    // fallback for the contact name.
                    messageDao.updateDialNumber(rowId, message.optString("From"));
                    if (transcriptionStatusCode != 0) {
                        messageDao = getMessageDao();
                        messageDao.updateField("text", rowId, transcriptionText);
                        messageDao = getMessageDao();
                        messageDao.updateField("rich_text", rowId, transcriptionRichText);
                    }
                    getMessageDao().updateField("cp_contact_name", rowId, message.optString("Name"));
                } catch (SQLiteDoneException e) {
                    // No stored row matched, so this message is new.
                    String systemMessageType = message.optString("Type");
                    // An entry without a Type but with a "Pages" key is treated as a fax; for
                    // example, {"Pages":3} becomes a fax.
                    if ((systemMessageType == null || systemMessageType.length() == 0) && message.has("Pages")) {
                        systemMessageType = "fax";
                    }

                    String filename;
                    // Entries of type email are not inserted at all, and they produce no analytics
                    // event or notification.
                    if (!"email".equalsIgnoreCase(systemMessageType)) {
                        values.clear();
                        values.put("mailbox_id", Long.valueOf(FeatureFlags.getMailboxId()));
                        values.put("read", Boolean.valueOf(read));
                        values.put("text", transcriptionText);
                        values.put("rich_text", transcriptionRichText);
                        values.put("transcription_status", Integer.valueOf(transcriptionStatusCode));
                        values.put("commportal_id", cp_id);
                        values.put("folder", Integer.valueOf(folder));
                        // "Delivery" gives 1 and "Read" gives 2. Any other value gives 0, which
                        // means an ordinary message rather than a report.
                        String reportType = message.optString("ReportType");
                        int reportTypeValue = 0;
                        if (reportType.equals("Delivery")) {
                            reportTypeValue = 1;
                        } else if (reportType.equals("Read")) {
                            reportTypeValue = 2;
                        }
                        // Despite its name, filename holds the contact name: "Name" if present,
                        // otherwise "FriendlyName".
                        filename = message.optString("Name");
                        if (filename == null || filename.length() == 0) {
                            filename = message.optString("FriendlyName");
                        }

                        values.put("cp_contact_name", filename);
                        // Urgent, Private and Received are required; a missing key throws
                        // JSONException and aborts the whole sync.
                        boolean urgent = message.getBoolean("Urgent");
                        values.put("urgent", Boolean.valueOf(urgent));
                        boolean _private = message.getBoolean("Private");
                        values.put("private", Boolean.valueOf(_private));
                        String creationTime = message.getString("Received");
                        long time = dateParser.parseDate(creationTime);
                        values.put("date", Long.valueOf(time));
                        // Reports are stored as type 1 together with their report_type. The
                        // analytics "Type" value comes from io.sentry.util.o.d, called with 3 for
                        // delivery reports and 4 for read reports.
                        if (reportTypeValue != 0) {
                            values.put("type", second);
                            values.put("report_type", Integer.valueOf(reportTypeValue));
                            switch (reportTypeValue) {
                                case 1: {
                                    ((AnalyticsHolder)((ValueHolder2)analyticsHolder).getValue()).tracker.logEvent("Message received", Collections.singletonMap("Type", io.sentry.util.o.d(3)));
                                    notifications.add(new TrackedEvent("Incoming delivery report", null));
                                    break;
                                }
                                case 2: {
                                    ((AnalyticsHolder)((ValueHolder2)analyticsHolder).getValue()).tracker.logEvent("Message received", Collections.singletonMap("Type", io.sentry.util.o.d(4)));
                                    notifications.add(new TrackedEvent("Incoming read report", null));
                                    break;
                                }
                            }
                        } else {
                            if ("fax".equalsIgnoreCase(systemMessageType)) {
                                // Faxes are stored as type 2, with the page count defaulting to 0.
                                // The count is sent both to analytics and to the notification.
                                values.put("type", Integer.valueOf(2));
                                int numPages = message.optInt("Pages", 0);
                                values.put("pages", Integer.valueOf(numPages));
                                AnalyticsTracker tracker = ((AnalyticsHolder)((ValueHolder2)analyticsHolder).getValue()).tracker;
                                Pair[] pairs = new Pair[2];
                                pairs[0] = new Pair<>("Type", "Fax");
                                pairs[1] = new Pair<>("Pages", String.valueOf(numPages));
                                tracker.logEvent("Message received", MapsKt.mapOf(pairs));
                                JsonMap jsonTick = new JsonMap(1);
                                jsonTick.put("Pages", numPages);
                                notifications.add(new TrackedEvent("Incoming fax", jsonTick));
                            } else {
                                String sysMessageType = message.optString("SystemMessageType");
                                // The division truncates; for example, 65400 becomes 65.
                                int duration = message.getInt("Duration") / 1000;
                                values.put("duration", Integer.valueOf(duration));
                                // True when either the plain or the rich transcription is
                                // non-empty.
                                boolean hasTranscription = transcriptionText != null && transcriptionText.length() != 0 || (transcriptionRichText != null && transcriptionRichText.length() != 0);
                                // The same four properties go with the reminder, videomail or
                                // voicemail notification.
                                JsonMap jsonTick = new JsonMap(4);
                                jsonTick.put("Private", _private);
                                jsonTick.put("Urgent", urgent);
                                jsonTick.put("Transcription", hasTranscription);
                                jsonTick.put("Duration", duration);

                                int messageType;
                                if (sysMessageType != null && sysMessageType.length() != 0) {
                                    // A non-empty SystemMessageType other than "MissedReminder" is
                                    // logged and skipped with continue. Nothing is inserted and no
                                    // notification is added. The partly filled values are cleared
                                    // the next time they are used.
                                    if ("MissedReminder".equals(sysMessageType)) {
                                        values.put("type", Integer.valueOf(3));
                                        String reminderTimeString = message.optString("ReminderDatetime");
                                        // With no ReminderDatetime, the reminder time falls back
                                        // to the date already stored from "Received".
                                        long reminderTime = (reminderTimeString == null || reminderTimeString.length() == 0)? values.getAsLong("date") : dateParser.parseDate(reminderTimeString);
                                        values.put("reminder_time", Long.valueOf(reminderTime));
                                        notifications.add(new TrackedEvent("Incoming reminder", jsonTick));
                                        messageType = 2;
                                    } else {
                                        LOG.log(5, "Unexpected sys msg type " + sysMessageType);
                                        continue;
                                    }
                                } else {
                                    // Video entries get type 4 and analytics type 5; voice entries
                                    // get type 0 and analytics type 6. messageType is used only
                                    // for logMessageReceived.
                                    boolean hasVideo = message.optBoolean("HasVideo", false);
                                    if (hasVideo) {
                                        values.put("type", Integer.valueOf(4));
                                        notifications.add(new TrackedEvent("Incoming videomail", jsonTick));
                                        messageType = 5;
                                    } else {
                                        values.put("type", num_0);
                                        notifications.add(new TrackedEvent("Incoming voicemail", jsonTick));
                                        messageType = 6;
                                    }
                                }

                                // Only voice, video and reminder messages reach this call; faxes
                                // and reports log their own events above.
                                MessageAnalytics.logMessageReceived(((AnalyticsHolder)((ValueHolder2)analyticsHolder).getValue()).tracker, messageType, _private, urgent, hasTranscription, duration);
                            }
                        }
                        String calledNumberTypeString = message.optString("CalledNumberType");
                        int call = 3;
                        // Landline gives 0, Wireless 1 and Fax 2. Any other value, including the
                        // "" that optString returns for a missing key, keeps 3.
                        switch (calledNumberTypeString) {
                            case "Landline": {
                                call = 0;
                                break;
                            }
                            case "Fax": {
                                call = 2;
                                break;
                            }
                            case "Wireless": {
                                call = 1;
                                break;
                            }
                        }

                        values.put("called_number_type", Integer.valueOf(call));
                        // A non-empty audioFile marks the body as already downloaded. The matching
                        // sample is copied after the row is inserted, since the file name needs
                        // the new row id.
                        if (audioFile != null && audioFile.length() != 0) {
                            values.put("body_downloaded", Integer.valueOf(second));
                            values.put("body_location", num_0);
                        }

                        String from = message.optString("From");
                        // A report row and its recipients are written in an inner transaction
                        // nested inside the current batch. The JSONException handler also marks
                        // success, so a bad or missing "ReportRecipients" array keeps the message
                        // row and any recipients inserted before the failure.
                        if (reportTypeValue != 0) {
                            getMailboxDatabase().beginTransaction2();
                            try {
                                long rowId = getMessageDao().insertMessage(values, from);
                                if (audioFile != null && audioFile .length() != 0) {
                                    copyAudioAsset(rowId, audioFile);
                                }
                                JSONArray recipients = message.getJSONArray("ReportRecipients");
                                final int size = recipients.length();
                                for (int j = 0; j < size; j++) {
                                    Object entry = recipients.get(j);
                                    JSONObject recipient = entry instanceof JSONObject ? (JSONObject)entry : null;
                                    // Uses "Address" if it is non-empty, otherwise "EmailAddress".
                                    String recipientUri = recipient.optString("Address");
                                    if (recipientUri.length() == 0) {
                                        recipientUri = recipient.optString("EmailAddress");
                                    }

                                    ReportRecipients reports = (ReportRecipients)((ValueHolder2)reportRecipientDao).getValue();
                                    String statusString = recipient.getString("Status");
                                    reports.insertRecipient(statusCode(statusString), rowId, recipientUri);
                                }

                                getMailboxDatabase().markTransactionSuccessful();
                            } catch (JSONException e2) {
                                // Malformed recipient data: keep what has been stored so far
                                getMailboxDatabase().markTransactionSuccessful();
                            } finally {
                                getMailboxDatabase().endTransaction2();
                            }
                        } else {
                            // Non-report messages are inserted directly inside the current batch
                            // transaction.
                            long rowId = getMessageDao().insertMessage(values, from);
                            if (audioFile != null && audioFile.length() != 0) {
                                copyAudioAsset(rowId, audioFile);
                            }
                        }
                    }
                }
            }

            // Commits the final, possibly partial batch before the finally block closes it.
            getMailboxDatabase().markTransactionSuccessful();
        } finally {
            getMailboxDatabase().endTransaction2();
        }
        // Runs only after the loop's transactions have closed without an exception. CosManager is
        // looked up here on each sync rather than kept in a field.
        boolean isScopeComponent = this instanceof KoinScopeComponent;
        Scope scope = isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        ((CosManager) scope.get(Reflection.getOrCreateKotlinClass(CosManager.class), null, null)).refreshCosOptions(
                (EngineHost)((ValueHolder2)engineSettings).getValue(), (MailboxManager)((ValueHolder2)engineState).getValue(),
                _cacheFolderName);
        Scope senderScope = isScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
        NotificationSender sender = (NotificationSender) senderScope.get(Reflection.getOrCreateKotlinClass(NotificationSender.class), null, null);
        // Notifications are posted in the order their messages appeared in the response.
        Iterator<TrackedEvent> notificationIter = notifications.iterator();
        while (notificationIter.hasNext()) {
            TrackedEvent notification = notificationIter.next();
            sender.post(notification.name, notification.properties, null, false);
        }

        // Drop messages no longer on the server and reset the seen marker for the next sync
        final MessageDao messageDao = getMessageDao();
        // This block uses the helper's database directly, with a plain SQLite transaction. For
        // example, with folder 1, rows updated in this pass have seen = 1 and stay, while rows
        // still at 0 are deleted. Every remaining folder-1 row is then reset to 0, ready for the
        // next sync. Rows in the other folder are not touched.
        ContactsDatabaseHelperSession cdhs = messageDao.dbHelper;
        cdhs.getDatabase().beginTransaction();
        try {
            final String[] params = { String.valueOf(folder) };
            cdhs.getDatabase().delete("messages", "(folder=?)AND(seen=0)", params);
            ContentValues seenValues = new ContentValues(1);
            seenValues.put("seen", num_0);
            cdhs.getDatabase().update("messages", seenValues, "(folder=?)", params);
            cdhs.getDatabase().setTransactionSuccessful();
        } finally {
            cdhs.getDatabase().endTransaction();
        }
        // LocalBroadcastManager delivers only to receivers registered in this app's process.
        final Intent intent_0 = new Intent("com.cysadex.cp.DTAC_16383.MESSAGE_LIST_CHANGED");
        ((LocalBroadcastManager)((ValueHolder2)broadcaster).getValue()).sendBroadcast(intent_0);
    }
}
