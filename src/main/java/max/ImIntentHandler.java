/*
 * Runs one IM action for an intent once a connection attempt has finished, and reports how it
 * went. The constructor captures the service, the action string, the intent and an error-display
 * flag; onResult, the connect-result callback, then branches on the action. Some actions run
 * inline against the IMProcessor, the content resolver and the group chat manager, and their
 * Result is broadcast through IMIntentService.sendResult at the end. Others hand work to the
 * connection runner with a callback object that reports for itself, and a failed connection may
 * show a toast and still reports its failure result.
 */
package max;

import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.SparseIntArray;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.engine.CometEngine;
import com.cysadex.im.FileReceiver;
import com.cysadex.im.FileTransferCache;
import com.cysadex.im.IMIntentService;
import com.cysadex.im.IMParticipantStore;
import com.cysadex.im.IMProcessor;
import com.cysadex.im.IMProvider;
import com.cysadex.im.MucManager;

import java.io.File;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import org.koin.core.component.KoinScopeComponent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * All four fields are final and set once in the constructor, so one handler instance carries the
 * context of exactly one intent into onResult.
 */
public final class ImIntentHandler implements IMProcessor.ConnectResultCallback {
    public final IMIntentService service;
    public final String action;
    public final Intent intent;
    /**
     * Only read when the connection failed: if true, a toast for the failure is shown; it has no
     * effect on a successful connection.
     */
    public final boolean showErrors;

    public ImIntentHandler(IMIntentService service, String action, Intent intent, boolean showErrors) {
        this.service = service;
        this.action = action;
        this.intent = intent;
        this.showErrors = showErrors;
    }

    @Override
    public final void onResult(Result connectResult) {
        IMIntentService service = this.service;
        String action = this.action;
        Intent intent = this.intent;
        boolean showErrors = this.showErrors;
        IMProcessor imProcessor = service.imProcessor;
        // The connect result is the default report, so any branch that never assigns result
        // reports plain success. BAN_GROUP_CHAT_PARTICIPANT is one such branch: its failures are
        // surfaced by analytics and a broadcast, not by this value.
        Result result = connectResult;
        // Actions handed on to the connection runner report their result themselves
        boolean deferred = false;
        if (imProcessor != null) {
            if (connectResult.isSuccess()) {
                // The hashCode switch only narrows the choice; each case confirms with equals, so
                // a different action string whose hash happens to match a case falls through to
                // break without running that branch.
                switch (action.hashCode()) {
                    case 169994609: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.LEAVE_GROUP_CHAT")) {
                            String stringExtra = intent.getStringExtra("conversation id");
                            // The session is checked explicitly only when COMET polling is off;
                            // with polling on, the leave is queued with no extra check.
                            if (!((CometEngine) ((Lazy) imProcessor.cometLazy).getValue()).isPollingEnabled()) {
                                IMProcessor.LOG.log(4, "COMET polling disabled, so check session is valid");
                                ((CometEngine) ((Lazy) imProcessor.cometLazy).getValue()).checkSession();
                            }
                            // LeaveRoomCallback runs after the connection is ensured and reports
                            // the outcome itself, which is why deferred is set and no result is
                            // sent here.
                            imProcessor.connectionRunner.ensureConnected(imProcessor.loginArgs, true,
                                    new LeaveRoomCallback(imProcessor, stringExtra));
                            deferred = true;
                        }
                        break;
                    }
                    case 2013370736: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.CHAT_STATE_CHANGED")) {
                            String stringExtra2 = intent.getStringExtra("conversation id");
                            String[] stringArrayExtra = intent.getStringArrayExtra("remote jids");
                            // The chat state arrives as an enum ordinal: the default 0 selects the
                            // first ChatState constant, and a value outside the enum's range makes
                            // values()[...] throw ArrayIndexOutOfBoundsException.
                            int intExtra = intent.getIntExtra("chat state", 0);
                            Logger3 log = IMProcessor.LOG;
                            ChatState chatState = ChatState.values()[intExtra];
                            // The change counts as success unless sending it below throws.
                            result = Result.SUCCESS;
                            // Every state except gone also acknowledges messages: markMessageAcked
                            // is called with false for this conversation when it is not already
                            // listed in chatStateJids, then markMessagesAcked is called for the
                            // whole chatStateJids array.
                            if (chatState != ChatState.gone) {
                                String[] strArr = imProcessor.chatStateJids;
                                boolean found = false;
                                if (strArr != null) {
                                    // Linear scan that stops at the first entry equal to the
                                    // conversation id; a null array counts as not found.
                                    for (String jid : strArr) {
                                        if (stringExtra2.equals(jid)) {
                                            found = true;
                                            break;
                                        }
                                    }
                                }
                                if (!found) {
                                    imProcessor.markMessageAcked(stringExtra2, false);
                                }
                                imProcessor.markMessagesAcked(imProcessor.chatStateJids);
                            }
                            if (imProcessor.chatStateManager != null) {
                                // Chat states are sent only when the conversation id is not a
                                // group conversation, and only to the chat of the first remote
                                // jid; the rest of the array is just logged.
                                if (!IMParticipantStore.Companion.isGroupConversation(stringExtra2)) {
                                    Chat chat = imProcessor.getChat(stringArrayExtra[0]);
                                    // No chat for that jid means nothing is sent and result stays
                                    // SUCCESS.
                                    if (chat != null) {
                                        List list = ArraysKt.asList(stringArrayExtra);
                                        String jids = LogRedactor.toLimitedString(list);
                                        log.log(4, "Send chat state " + chatState + " to " + jids);
                                        try {
                                            imProcessor.chatStateManager.setCurrentState(chatState, chat);
                                        } catch (Exception e) {
                                            log.log(4, "Failed to send chat state: " + e);
                                            result = Result.ERROR_UNABLE_TO_CONTACT_SERVER;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case -1937000746: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.REMOVE_FROM_ROSTER")) {
                            String stringExtra3 = intent.getStringExtra("remote jid");
                            IMProcessor.LOG.info("Delete contact");
                            imProcessor.getAnalytics().logAction("IM delete contact");
                            // The roster removal's own Result is what gets reported, and its
                            // reason value is also logged as the analytics Result attribute.
                            result = imProcessor.getPresenceManager().removeRosterEntry(stringExtra3);
                            imProcessor.getAnalyticsManager().tracker.logEvent("User - IM - Delete roster entry",
                                    Collections.singletonMap("Result", result.reason.getValue()));
                        }
                        break;
                    }
                    case 164596384: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.ADD_TO_ROSTER")) {
                            Bundle extras = intent.getExtras();
                            Logger3 log = IMProcessor.LOG;
                            result = Result.SUCCESS;
                            // Builds key=value pairs for every extra into one debug line; each
                            // pair is followed by a comma, including the last one.
                            StringBuilder sb = new StringBuilder();
                            for (String key : extras.keySet()) {
                                sb.append(key);
                                sb.append("=");
                                String value;
                                // The receiver extra is a Parcelable, so it is rendered with
                                // String.valueOf. Other keys go through getString with a default,
                                // which gives the text null for a missing key or a non-String
                                // value.
                                if (Intrinsics.areEqual(key, "receiver")) {
                                    value = String.valueOf(extras.getParcelable("receiver"));
                                } else {
                                    value = extras.getString(key, "null");
                                }
                                // Only the nickname and jid keys are passed to redactValue, and a
                                // value equal to the text null is left as it is.
                                if (!Intrinsics.areEqual(value, "null")
                                        && CollectionsKt.listOf(new String[]{"nickname", "jid"}).contains(key)) {
                                    value = LogRedactor.redactValue(value);
                                }
                                sb.append(value);
                                sb.append(",");
                            }
                            log.log(4, "addToRoster extras: " + sb);
                            // Each entry of remote jids is added with no nickname. The loop stops
                            // at the first failure, leaving result as that failure and the later
                            // jids not added.
                            if (extras.containsKey("remote jids")) {
                                String[] stringArray = extras.getStringArray("remote jids");
                                for (String jid : stringArray) {
                                    result = imProcessor.addToRoster(jid, null);
                                    if (!result.isSuccess()) {
                                        break;
                                    }
                                }
                            }
                            // The single remote jid path runs after the batch. For example, remote
                            // jid a@x with edited jid b@x first removes b@x from the roster, and
                            // only if that succeeds adds a@x with the nickname; an edited jid
                            // equal to the remote jid skips the removal.
                            String string = extras.getString("remote jid");
                            if (string != null) {
                                String string2 = extras.getString("edited jid");
                                if (string2 != null && !string2.equals(string)) {
                                    log.log(4, "Edited the Chat address");
                                    result = imProcessor.getPresenceManager().removeRosterEntry(string2);
                                }
                                // This check also sees a failure left by the remote jids loop
                                // above, in which case the single add is skipped as well.
                                if (result.isSuccess()) {
                                    String string3 = extras.getString("nickname");
                                    result = imProcessor.addToRoster(string, string3);
                                    if (!result.isSuccess()) {
                                        // A failed add leaves the jid and nickname in
                                        // pendingReplies, keyed by jid, while result carries the
                                        // failure.
                                        imProcessor.pendingReplies.put(string, string3);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 1355107629: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.BAN_GROUP_CHAT_PARTICIPANT")) {
                            String stringExtra4 = intent.getStringExtra("conversation id");
                            String stringExtra5 = intent.getStringExtra("remote jid");
                            String stringExtra6 = intent.getStringExtra("participant name");
                            // Banning runs inline against MucManager's connection and its map of
                            // joined rooms; its outcome never touches result, which stays the
                            // connect result.
                            MucManager mucManager = imProcessor.groupChatManager;
                            AnalyticsTracker2 analyticsManager = mucManager.analyticsManager;
                            Logger3 log = MucManager.LOG;
                            BareJid roomJid;
                            // An unparseable room jid is logged and tracked as an invalid room,
                            // then break leaves the switch; no ban-failed broadcast is sent in
                            // this case, nor for a bad participant jid below.
                            try {
                                roomJid = JidCreate.bareFrom(stringExtra4);
                            } catch (XmppStringprepException e) {
                                log.error("banParticipant - could not parse roomJid: " + stringExtra4, e);
                                analyticsManager.tracker.logEvent("User - IM - Remove participant",
                                        MapsKt.mapOf(new Pair<>("Result", "Failure - Invalid room Jid"), new Pair<>("Type", "Group")));
                                break;
                            }
                            BareJid participantJid;
                            try {
                                participantJid = JidCreate.bareFrom(stringExtra5);
                            } catch (XmppStringprepException e) {
                                log.error("banParticipant - could not parse participantJid: "
                                        + LogRedactor.redactValue(stringExtra5), e);
                                analyticsManager.tracker.logEvent("User - IM - Remove participant",
                                        MapsKt.mapOf(new Pair<>("Result", "Failure - Invalid participant Jid"), new Pair<>("Type", "Group")));
                                break;
                            }
                            // The target is compared case-sensitively with the logged-in user's
                            // bare jid. Banning oneself is refused, and is only logged and tracked
                            // as a plain Failure.
                            if (!StringsKt.equals(stringExtra5, mucManager.connection.getUser().asEntityBareJid().toString(), false)) {
                                // Only rooms already in MucManager's chats map can be acted on; a
                                // room missing from the map is tracked as Not in room and counts
                                // as a failed ban.
                                MultiUserChat multiUserChat = mucManager.chats.get(roomJid);
                                log.log(4, io.sentry.android.core.r0.e("Ban participant ", LogRedactor.redactJid(participantJid),
                                        " from ", LogRedactor.redactChat(multiUserChat)));
                                boolean banned;
                                if (multiUserChat != null) {
                                    // Starts as the success reason, so the analytics event reports
                                    // success unless the catch replaces it with the reason derived
                                    // from the exception.
                                    ConnectionFailureReason connectionFailureReason = ConnectionFailureReason.SuccessResult.INSTANCE;
                                    try {
                                        // Ownership is revoked first, then the participant state
                                        // is set to banned, then the server ban is requested with
                                        // an empty reason. If any step throws, resyncParticipant
                                        // is called for that participant and the ban counts as
                                        // failed.
                                        multiUserChat.revokeOwnership(participantJid);
                                        MucManager.updateParticipantState(multiUserChat, participantJid,
                                                MucManager.ParticipantState.banned);
                                        multiUserChat.banUser(participantJid, "");
                                        banned = true;
                                    } catch (Exception e) {
                                        log.error("Failed to ban member", e);
                                        connectionFailureReason = MucManager.toResult(e).reason;
                                        MucManager.resyncParticipant(multiUserChat, participantJid);
                                        banned = false;
                                    }
                                    analyticsManager.tracker.logEvent("User - IM - Remove participant",
                                            MapsKt.mapOf(new Pair<>("Result", connectionFailureReason.getValue()), new Pair<>("Type", "Group")));
                                } else {
                                    analyticsManager.tracker.logEvent("User - IM - Remove participant",
                                            MapsKt.mapOf(new Pair<>("Result", "Failure - Not in room"), new Pair<>("Type", "Group")));
                                    banned = false;
                                }
                                // A failed ban in a known room, or in a room missing from the map,
                                // broadcasts SHOW_BAN_FAILED_ERROR carrying the participant name.
                                if (!banned) {
                                    Intent intent2 = new Intent("com.cysadex.cp.DTAC_16383.im.SHOW_BAN_FAILED_ERROR");
                                    intent2.putExtra("participant name", stringExtra6);
                                    Scope scope;
                                    KClass type;
                                    // LocalBroadcastManager is fetched from Koin: from
                                    // MucManager's own scope when it is a KoinScopeComponent,
                                    // otherwise from the global root scope.
                                    if ((Object) mucManager instanceof KoinScopeComponent) {
                                        scope = ((KoinScopeComponent) (Object) mucManager).getScope();
                                        type = Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class);
                                    } else {
                                        scope = (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                                        type = Reflection.getOrCreateKotlinClass(LocalBroadcastManager.class);
                                    }
                                    ((LocalBroadcastManager) scope.get(type, null, null)).sendBroadcast(intent2);
                                }
                            } else {
                                log.error("User has attempted to ban themselves from group chat");
                                analyticsManager.tracker.logEvent("User - IM - Remove participant",
                                        MapsKt.mapOf(new Pair<>("Result", "Failure"), new Pair<>("Type", "Group")));
                            }
                        }
                        break;
                    }
                    case 495865698: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.SEND_FILE")) {
                            Uri uri = (Uri) intent.getParcelableExtra("file uri");
                            String stringExtra7 = intent.getStringExtra("remote jid");
                            Logger3 log = IMProcessor.LOG;
                            Context context = imProcessor.context;
                            // Defaults to ERROR_FILE_TRANSFER, so every exit that does not reach
                            // sendFile reports a transfer error. That covers a failed message
                            // insert, a missing attachment row, a rejected size and an unparseable
                            // jid.
                            result = Result.ERROR_FILE_TRANSFER;
                            ContentResolver contentResolver = imProcessor.contentResolver;
                            String fileName = IMProvider.AttachmentFiles.getFileName(contentResolver, uri);
                            // Conversation id is the jid without its resource part
                            int slash = StringsKt.indexOf(stringExtra7, "/", 0, false);
                            String lowerCase = (slash < 0 ? stringExtra7 : slash == 0 ? "" : stringExtra7.substring(0, slash))
                                    .toLowerCase(Locale.ENGLISH);
                            long currentTimeMillis = System.currentTimeMillis();
                            // A message row with dir 1, type 4, acked 0 and the current time is
                            // inserted first, so the attachment can be tied to its row id.
                            ContentValues contentValues = new ContentValues(6);
                            contentValues.put("remote_jid", stringExtra7);
                            contentValues.put("conversation_id", lowerCase);
                            contentValues.put("type", 4);
                            contentValues.put("dir", 1);
                            contentValues.put("date", Long.valueOf(currentTimeMillis));
                            contentValues.put("acked", (Integer) 0);
                            Uri messageUri = imProcessor.getMessageDao().insertRow(contentValues, lowerCase);
                            if (messageUri == null) {
                                break;
                            }
                            // The new row's id ties together the attachment file, the attachment
                            // query below and the later sendFile call.
                            long parseId = ContentUris.parseId(messageUri);
                            IMProvider.AttachmentFiles.fillAttachmentFile(imProcessor.context, imProcessor.contentResolver,
                                    uri, parseId);
                            ((MessageSync) ((Lazy) imProcessor.syncLazy).getValue()).sync();
                            Uri attachmentImUri = IMProvider.attachmentImUri;
                            Uri withAppendedId = ContentUris.withAppendedId(attachmentImUri, parseId);
                            // The attachment row is looked up by the message id. If the cursor is
                            // null or empty, nothing is sent, the message row stays, and
                            // ERROR_FILE_TRANSFER is reported.
                            Cursor query = imProcessor.contentResolver.query(withAppendedId, null, null, null, null);
                            if (query != null && query.moveToFirst()) {
                                long j = query.getLong(query.getColumnIndexOrThrow("_id"));
                                Uri withAppendedId2 = ContentUris.withAppendedId(IMProvider.attachmentUri, j);
                                String path = IMProvider.AttachmentFiles.getAttachmentFilePath(context, withAppendedId2);
                                long streamSize = IMProcessor.FileTransferUtil.getStreamSize(context, withAppendedId2);
                                // Sizes from 1 byte up to and including 2147483648 bytes go ahead.
                                // Zero counts as an invalid file and anything larger as too big;
                                // for example 2147483649 bytes takes the too-large branch.
                                if (streamSize != 0L && streamSize <= 2147483648L) {
                                    String string4 = context.getString(R.string.ft_sending_file, fileName,
                                            Formatter.formatFileSize(context, streamSize));
                                    // The same ContentValues object is cleared and reused so that
                                    // only the text column of the message row is updated, with the
                                    // file name and its formatted size.
                                    contentValues.clear();
                                    contentValues.put("text", string4);
                                    contentResolver.update(messageUri, contentValues, "_id= ?",
                                            new String[]{String.valueOf(parseId)});
                                    IMProcessor.FileTransferUtil.updateFileStatus(contentResolver, j, 0);
                                    // bareFromOrNull returns null instead of throwing for a bad
                                    // jid; in that case no transfer starts, result stays
                                    // ERROR_FILE_TRANSFER, and a Send event with Result Failure is
                                    // tracked.
                                    BareJid parseOrNull = JidCreate.bareFromOrNull(stringExtra7);
                                    if (parseOrNull != null) {
                                        result = imProcessor.sendFile(j, parseOrNull, path, fileName, parseId);
                                    } else {
                                        io.sentry.android.core.s0.g("File transfer failed - unexpectedly unable to parse Jid from ",
                                                LogRedactor.redactValue(stringExtra7), log);
                                        int classifyStream = FileTransferCache.classifyStream(null);
                                        AnalyticsTracker eventLogger = imProcessor.getAnalyticsManager().tracker;
                                        String fileType = io.sentry.android.core.v0.f(FileTransferCache.classifyString(fileName));
                                        String transferMethod = io.sentry.android.core.u0.e(classifyStream);
                                        eventLogger.logEvent("User - File transfer - Send",
                                                MapsKt.mapOf(new Pair<>("Type", fileType), new Pair<>("Transfer method", transferMethod), new Pair<>("Result", "Failure")));
                                    }
                                } else {
                                    // A rejected file is removed in order: the stored file, then
                                    // the attachment row, then the message row. A file that fails
                                    // to delete is only logged, and the rows are still deleted.
                                    if (!new File(path).delete()) {
                                        log.log(5, "Failed to delete file that couldn't be sent");
                                    }
                                    contentResolver.delete(ContentUris.withAppendedId(attachmentImUri, parseId), null, null);
                                    contentResolver.delete(messageUri, null, null);
                                    // Starts as the too-large name and is switched for the
                                    // zero-size case; it is sent together with the size to
                                    // AnalyticsHelper after the toast.
                                    String analyticsName = "FT too large";
                                    int messageId;
                                    if (streamSize == 0L) {
                                        log.log(4, "User selected invalid file for transfer");
                                        analyticsName = "FT invalid";
                                        String failure = Intrinsics.stringPlus("Failure - ", ValidationFailureReason.INVALID.getValue());
                                        int classifyStream = FileTransferCache.classifyStream(null);
                                        AnalyticsTracker eventLogger = imProcessor.getAnalyticsManager().tracker;
                                        String fileType = io.sentry.android.core.v0.f(FileTransferCache.classifyString(fileName));
                                        String transferMethod = io.sentry.android.core.u0.e(classifyStream);
                                        eventLogger.logEvent("User - File transfer - Send",
                                                MapsKt.mapOf(new Pair<>("Type", fileType), new Pair<>("Transfer method", transferMethod), new Pair<>("Result", failure)));
                                        messageId = R.string.ft_selected_file_invalid;
                                    } else {
                                        log.log(4, "User selected too large file for transfer");
                                        String failure = Intrinsics.stringPlus("Failure - ", ValidationFailureReason.TOO_LARGE.getValue());
                                        int classifyStream = FileTransferCache.classifyStream(null);
                                        AnalyticsTracker eventLogger = imProcessor.getAnalyticsManager().tracker;
                                        String fileType = io.sentry.android.core.v0.f(FileTransferCache.classifyString(fileName));
                                        String transferMethod = io.sentry.android.core.u0.e(classifyStream);
                                        eventLogger.logEvent("User - File transfer - Send",
                                                MapsKt.mapOf(new Pair<>("Type", fileType), new Pair<>("Transfer method", transferMethod), new Pair<>("Result", failure)));
                                        messageId = R.string.ft_selected_file_too_big;
                                    }
                                    ((ToastDisplay) ((Lazy) imProcessor.toasterLazy).getValue()).show(messageId);
                                    AnalyticsHelper.trackEvent(imProcessor.getAnalytics(), analyticsName, "file size", streamSize);
                                }
                            }
                            if (query != null) {
                                query.close();
                            }
                        }
                        break;
                    }
                    case -1130952461: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.SET_GROUP_CHAT_SUBJECT")) {
                            String stringExtra8 = intent.getStringExtra("conversation id");
                            String stringExtra9 = intent.getStringExtra("subject");
                            // The subject change is left to SetSubjectCallback, which runs once
                            // the connection is ensured and reports the result, so deferred is
                            // set.
                            imProcessor.checkConnection();
                            imProcessor.connectionRunner.ensureConnected(imProcessor.loginArgs, true,
                                    new SetSubjectCallback(imProcessor, stringExtra8, stringExtra9));
                            deferred = true;
                        }
                        break;
                    }
                    case -476210206: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.INVITE_GROUP_CHAT_PARTICIPANTS")) {
                            String[] stringArrayExtra2 = intent.getStringArrayExtra("remote jids");
                            String stringExtra10 = intent.getStringExtra("conversation id");
                            MessageDispatch messageDispatch = new MessageDispatch(service, intent, action);
                            Logger3 log = IMProcessor.LOG;
                            List list = ArraysKt.asList(stringArrayExtra2);
                            log.log(5, io.sentry.android.core.r0.e("inviteGroupChatParticipants ",
                                    LogRedactor.toLimitedString(list), ", ", LogRedactor.redactValue(stringExtra10)));
                            imProcessor.checkConnection();
                            // The room is resolved before connecting. If it is missing,
                            // ERROR_NO_GROUP_CHAT goes out straight away through the
                            // MessageDispatch, which is why deferred is set on both paths.
                            MultiUserChat multiUserChat = imProcessor.groupChatManager.findChat(stringExtra10);
                            if (multiUserChat == null) {
                                log.log(5, "Unexpected - no MUC");
                                messageDispatch.deliver(Result.ERROR_NO_GROUP_CHAT, null);
                            } else {
                                imProcessor.connectionRunner.ensureConnected(imProcessor.loginArgs, true,
                                        new InviteParticipantsCallback(imProcessor, multiUserChat, stringArrayExtra2,
                                                messageDispatch));
                            }
                            deferred = true;
                        }
                        break;
                    }
                    case -1633193750: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.CREATE_GROUP_CHAT")) {
                            String stringExtra11 = intent.getStringExtra("subject");
                            // The MessageDispatch carries the service, intent and action, so
                            // CreateRoomCallback can report the outcome once the room has been
                            // created or has failed.
                            MessageDispatch eVar =
                                    new MessageDispatch(service, intent, action);
                            imProcessor.checkConnection();
                            imProcessor.connectionRunner.ensureConnected(imProcessor.loginArgs, true,
                                    new CreateRoomCallback(imProcessor, stringExtra11, eVar));
                            deferred = true;
                        }
                        break;
                    }
                    case -596209783: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.RECEIVE_FILE")) {
                            // The item id keys both the pending request in
                            // FileTransferCache.inboundRequests and the status updates. The
                            // request is read under the map's lock but not removed, so a second
                            // RECEIVE_FILE for the same item finds it again.
                            long longExtra = intent.getLongExtra("item id", 0L);
                            Context context2 = imProcessor.context;
                            HashMap<Long, FileTransferRequest> hashMap = FileTransferCache.inboundRequests;
                            FileTransferRequest fileTransferRequest;
                            synchronized (hashMap) {
                                fileTransferRequest = hashMap.get(longExtra);
                            }
                            if (fileTransferRequest != null) {
                                FileTransferCache.updateTransferStatus(context2, longExtra, 1);
                                SerializableHolder<String> fileNameRef = new SerializableHolder<>();
                                // Only the last path component of the sender's file name is kept;
                                // for example a/b/report.pdf becomes report.pdf inside the
                                // filetransfer directory.
                                fileNameRef.value = new File(fileTransferRequest.getFileName()).getName();
                                // The transfer is accepted before the target directory is
                                // prepared.
                                IncomingFileTransfer accept = fileTransferRequest.accept();
                                File directory = new File(context2.getFilesDir(), "filetransfer");
                                if (directory.exists() || directory.mkdirs()) {
                                    // Split the name at its last dot into base name and extension
                                    List parts = new Regex("\\.(?=[^\\.]+$)").split(fileNameRef.value, 0);
                                    String baseName = (String) parts.get(0);
                                    // report.final.pdf splits into report.final and .pdf. A name
                                    // with no dot, or with a trailing dot, does not split and
                                    // keeps an empty extension.
                                    String extension = parts.size() > 1 ? "." + parts.get(1) : "";
                                    // Find a free name by appending -1, -2, ... to the base name
                                    int suffix = -1;
                                    // The first candidate is the original name itself; the loop
                                    // ends as soon as a name that does not exist yet is found.
                                    while (true) {
                                        File file = new File(directory, fileNameRef.value);
                                        if (!file.exists()) {
                                            ContentResolver contentResolver3 = context2.getContentResolver();
                                            SerializableHolder<InputStream> streamRef = new SerializableHolder<>();
                                            String threadName = "FileTransfer: " + fileNameRef.value;
                                            // FileReceiver runs on its own named thread and gets
                                            // the name holder, so it sees the final chosen name;
                                            // this method does not wait for it.
                                            new FileReceiver(streamRef, accept, file, longExtra, context2,
                                                    contentResolver3, fileNameRef, threadName).start();
                                            break;
                                        }
                                        // Concatenating the negative int supplies the hyphen:
                                        // report + -1 + .pdf gives report-1.pdf, and the next
                                        // round gives report-2.pdf.
                                        fileNameRef.value = baseName + suffix + extension;
                                        suffix--;
                                    }
                                } else {
                                    FileTransferCache.log.error("Failed to create directory for inbound file for item "
                                            + longExtra);
                                }
                            } else {
                                FileTransferCache.log.log(5, "Lost inbound file transfer request for item " + longExtra);
                            }
                            // RECEIVE_FILE reports success even when the request was lost or the
                            // directory could not be made; those cases are only logged.
                            result = Result.SUCCESS;
                        }
                        break;
                    }
                    case -542500799: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.SEND_MESSAGE")) {
                            String[] stringArrayExtra3 = intent.getStringArrayExtra("remote jids");
                            String stringExtra12 = intent.getStringExtra("conversation id");
                            int intExtra2 = intent.getIntExtra("send_as", -1);
                            String stringExtra13 = intent.getStringExtra("android.intent.extra.TEXT");
                            MessageDispatch sendMessageDispatch = new MessageDispatch(service, intent, action);
                            Logger3 log = IMProcessor.LOG;
                            // deferred is set before the conversation id check, so a missing id
                            // breaks out of the switch and no result is sent at all.
                            deferred = true;
                            if (stringExtra12 == null) {
                                log.log(4, "No conversation ID in sendMessage");
                                break;
                            }
                            // send_as 2 stores the conversation id as remote_jid and any other
                            // value stores the first remote jid; send_as 3 stores type 5, all
                            // other values type 0. The default of -1 therefore stores the first
                            // jid with type 0.
                            String str7 = intExtra2 == 2 ? stringExtra12 : stringArrayExtra3[0];
                            log.log(4, "jidToStore: " + LogRedactor.redactValue(str7));
                            log.log(4, "conversationId: " + LogRedactor.redactValue(stringExtra12));
                            ContentValues contentValues2 = new ContentValues(7);
                            contentValues2.put("remote_jid", str7);
                            contentValues2.put("dir", 1);
                            contentValues2.put("text", stringExtra13);
                            contentValues2.put("date", Long.valueOf(System.currentTimeMillis()));
                            contentValues2.put("delivery_state", (Integer) 2);
                            contentValues2.put("conversation_id", stringExtra12);
                            contentValues2.put("type", Integer.valueOf(intExtra2 == 3 ? 5 : 0));
                            // The message row is inserted before connecting so its id, parsed from
                            // the last path segment of the inserted uri, can be handed to
                            // SendMessageCallback, which reports the outcome.
                            long parseLong = Long.parseLong(imProcessor.getMessageDao().insertRow(contentValues2, stringExtra12)
                                    .getLastPathSegment());
                            log.log(4, "Attempt to send message: "
                                    + LogRedactor.toLimitedString(ArraysKt.asList(stringArrayExtra3)) + ", id: " + parseLong);
                            imProcessor.checkConnection();
                            imProcessor.connectionRunner.ensureConnected(imProcessor.loginArgs, true,
                                    new SendMessageCallback(imProcessor, stringArrayExtra3, stringExtra12, stringExtra13,
                                            parseLong, intExtra2, sendMessageDispatch));
                        }
                        break;
                    }
                    case 638215887: {
                        if (action.equals("com.cysadex.cp.DTAC_16383.im.RESEND_FILE")) {
                            String stringExtra14 = intent.getStringExtra("remote jid");
                            long longExtra2 = intent.getLongExtra("item id", 0L);
                            // Starts as success, so a null cursor or an empty one reports success
                            // without sending anything.
                            result = Result.SUCCESS;
                            Uri withAppendedId3 = ContentUris.withAppendedId(IMProvider.attachmentImUri, longExtra2);
                            Cursor query2 = imProcessor.contentResolver.query(withAppendedId3, null, null, null, null);
                            if (query2 != null) {
                                try {
                                    if (query2.moveToFirst()) {
                                        long j2 = query2.getLong(query2.getColumnIndexOrThrow("_id"));
                                        // The file is resent under its stored external_filename,
                                        // read from the same attachment row as its local path.
                                        String string5 = query2.getString(query2.getColumnIndexOrThrow("external_filename"));
                                        Uri withAppendedId4 = ContentUris.withAppendedId(IMProvider.attachmentUri, j2);
                                        String path2 = IMProvider.AttachmentFiles.getAttachmentFilePath(imProcessor.context,
                                                withAppendedId4);
                                        IMProcessor.FileTransferUtil.updateFileStatus(imProcessor.contentResolver, j2, 0);
                                        BareJid parseOrNull2 = JidCreate.bareFromOrNull(stringExtra14);
                                        if (parseOrNull2 != null) {
                                            result = imProcessor.sendFile(j2, parseOrNull2, path2, string5, longExtra2);
                                        } else {
                                            IMProcessor.LOG.error("Resend file transfer failed - unexpectedly unable to parse Jid from "
                                                    + LogRedactor.redactValue(stringExtra14));
                                            result = Result.ERROR_FILE_TRANSFER;
                                        }
                                    }
                                } catch (Throwable th) {
                                    // On any exception the cursor is closed through closeFinally,
                                    // which adds a close failure as a suppressed exception to the
                                    // original throwable, and then the original is rethrown.
                                    CloseableKt.closeFinally(query2, th);
                                    throw th;
                                }
                                query2.close();
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else if (showErrors) {
                // The toast's string resource is the connect result's message id, swapped for its
                // entry in LogUtils.sparseCounts when that array is set. If the array maps A to B,
                // resource B is shown, and an unmapped id is shown as it is.
                ToastDisplay toaster = service.dispatcher;
                int messageResId = connectResult.messageResId;
                SparseIntArray overrides = LogUtils.sparseCounts;
                toaster.show(overrides != null ? overrides.get(messageResId, messageResId) : messageResId);
            }
        } else {
            // With no IMProcessor none of the action runs; the call is logged and ERROR_NO_SERVICE
            // becomes the result.
            io.sentry.android.core.t0.h("Ensure connected call completed for ", action, " but no IMProcessor",
                    IMIntentService.LOG, 5);
            result = Result.ERROR_NO_SERVICE;
        }
        // Deferred branches leave the report to their callbacks or dispatch objects. Every other
        // path, including a failed connection, broadcasts exactly one result here.
        if (!deferred) {
            IMIntentService.sendResult(intent, action, result);
        }
    }
}
