/*
 * Turns incoming intents into IM work. handleIntent branches on the action: log in, complete the
 * login, log out, or, once an IMProcessor is cached, a switch over conversation, message,
 * connectivity, wake and acknowledgement actions. Only the login and logout paths fetch the
 * processor from the ImProvider, so until IM_LOGIN has run, every other action skips the switch
 * and gets a plain SUCCESS result. Most branches end in sendResult, which sends a Result ordinal
 * to a ResultReceiver carried in the intent. The complete-login, user-present and default branches
 * return early and pass their work to callbacks given to connectionFactory.ensureConnected.
 */
package com.cysadex.im;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import io.sentry.android.core.s0;
import io.sentry.android.core.u0;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.jxmpp.jid.impl.JidCreate;
import max.AnalyticsHolder;
import max.ConnectionFailureReason;
import max.AnalyticsTracker;
import max.AppPrefs;
import max.AvatarFiles;
import max.CallIntentHandler;
import kotlin.collections.CollectionsKt;
import max.RosterRetryListener;
import max.ConversationIdUtils;
import max.SendTypes;
import max.DeleteRoomCallback;
import max.ImIntentHandler;
import com.cysadex.im.frontend.ImLoginState;
import max.ImProvider;
import max.PpsStore;
import max.IntentResultListener;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import max.LogRedactor;
import max.Logger;
import max.LoginConnectionCallback;
import kotlin.collections.MapsKt;
import max.OpenIdProviderSettings;
import max.PasswordResultCallback;
import max.PasswordRetrievalCoroutine;
import max.PresenceProvider;
import max.PreferenceStore;
import max.ResendMessageCallback;
import max.Result;
import max.ConnectionCallback;
import org.jxmpp.jid.EntityBareJid;
import max.SsoIdpType;
import max.OpenIdProvider;
import kotlin.text.StringsKt;
import org.jxmpp.stringprep.XmppStringprepException;
import kotlin.Lazy;
import max.ToastDisplay;
import kotlin.NoWhenBranchMatchedException;
import max.SerializableHolder;
import org.jxmpp.jid.Jid;

import com.cysadex.im.frontend.ImFrontend;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.jivesoftware.smackx.muc.MultiUserChat;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * IMIntentService represents the client side interface into the IM system. It
 * handles Intents corresponding to various UI actions that the user may initiate.
 *
 * It works with an IMProcessor to ensure we only attempt to start the IM service
 * when we have a definite reason to do so.
 */
public final class IMIntentService extends CallIntentHandler
{
    public static final Logger LOG = new Logger(IMIntentService.class);
    /**
     * Set by IM_LOGIN and by logoutIm, and reset to null at the end of logoutIm. Switch branches
     * use it without null checks because the guard before the switch requires it to be non-null.
     */
    public IMProcessor imProcessor;
    public final ImProvider processorProvider;
    public final ImFrontend frontend;
    /**
     * Used only by the WAKE branch, which adds latency samples and sets the wake period.
     */
    public final PresenceProvider pingTracker;
    public final ToastDisplay dispatcher;
    /**
     * Read on user sign-out to choose the SSO IDP value for the logout analytics event.
     */
    public final OpenIdProviderSettings ssoState;
    public final AnalyticsHolder analytics;

    public IMIntentService(ImProvider processorProvider,
            ImFrontend frontend,
            PresenceProvider pingTracker,
            ToastDisplay dispatcher,
            AnalyticsHolder analytics,
            OpenIdProviderSettings ssoState)
    {
        super(processorProvider.getHandlerName());
        this.processorProvider = processorProvider;
        this.frontend = frontend;
        this.pingTracker = pingTracker;
        this.dispatcher = dispatcher;
        this.ssoState = ssoState;
        this.analytics = analytics;
    }

    /**
     * Works like sendResult but also puts the conversation ID into the bundle. The bundle is the
     * intent's own extras, so the receiver gets every original extra plus these keys. The code
     * sent is the Result's ordinal, so the order of the Result constants decides the numbers
     * receivers see.
     */
    public static void sendResultWithConversation(Intent intent,
            String action,
            Result resultCode,
            String conversation)
    {
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        if(receiver != null)
        {
            // Add an extra string telling the caller which action this result pertains to.
            Bundle parameters = intent.getExtras();
            parameters.putString("action copy", action);
            // Send the conversation ID back so the receiver can act on that conversation.
            parameters.putString("conversation id", conversation);
            receiver.send(resultCode.ordinal(), parameters);
        }
    }

    /**
     * Sends only when the intent carries a ResultReceiver under "receiver"; otherwise the call
     * does nothing.
     */
    public static void sendResult(Intent intent,
            String action,
            Result resultCode)
    {
        ResultReceiver receiver = intent.getParcelableExtra("receiver");
        if(receiver != null)
        {
            // Add an extra string telling the caller which action this result pertains to.
            Bundle parameters = intent.getExtras();
            parameters.putString("action copy", action);
            receiver.send(resultCode.ordinal(), parameters);
        }
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String action = intent.getAction();
        // Never reassigned, so every result handleIntent sends itself is SUCCESS. Any other
        // outcome has to come from a callback handed this service or the intent.
        Result result = Result.SUCCESS;

        LOG.log(4, "onHandleIntent with action " + action +
                " " + (imProcessor == null? " when no IMProcessor" : ""));

        // If we don't have an action, and there is no IMProcessor, then we need to check whether
        // IM should be signed in. If it shouldn't, then we should return without performing any
        // action.
        if ((action == null) &&
                (imProcessor == null) &&
                (!frontend.shouldBeSignedIn(true)))
        {
            LOG.log(4, "No action or IMProcessor, and IM should not be signed in - ignore");
            sendResult(intent, action, result);
            return;
        }

        // First half of login. The processor is fetched again on every IM_LOGIN, and credential
        // retrieval starts only with no live connection, an account that can log in and
        // credentials not already requested. credentialsRequested is set before retrieval starts,
        // so later IM_LOGIN intents start nothing while it stays true.
        if("com.cysadex.cp.DTAC_16383.im.IM_LOGIN".equals(action))
        {
            imProcessor = processorProvider.getProcessor();
            if (imProcessor != null)
            {
                AbstractXMPPConnection connection = imProcessor.xmppConnection;
                if (connection == null || !connection.isConnected())
                {
                    LOG.log(4, "Got IMProcessor - log in");

                    IMProcessor processor = imProcessor;
                    Bundle extras = intent.getExtras();
                    if (processor.getAccountInfo().canLogIn())
                    {
                        AbstractXMPPConnection currentConnection = processor.xmppConnection;
                        if ((currentConnection != null && currentConnection.isConnected()) ||
                                !processor.credentialsRequested)
                        {
                            processor.credentialsRequested = true;
                            Handler handler = processor.handler;
                            IMProcessor.LOG.log(4, "retrieveCredentials " + extras);
                            // Holds a snapshot of the processor settings taken now; the password
                            // callback receives this snapshot, not the live settings.
                            SerializableHolder settings = new SerializableHolder<>();
                            settings.value = PpsStore.snapshot(processor.getSettings());
                            PasswordResultCallback onPassword =
                                    new PasswordResultCallback(processor, settings, extras, handler);

                            // With SSO the password is fetched from the identity provider,
                            // otherwise it comes from the stored preferences.
                            if (processor.getAccountInfo().usesSso() &&
                                    ((OpenIdProviderSettings) processor.openIdSettings.getValue()).isLastLoginWithOpenId())
                            {
                                // Taken only when the account uses SSO and the last login used
                                // OpenID. A logged-in provider gets its password fetched in a
                                // coroutine on the processor's scope. With none logged in, the
                                // callback gets an empty password at once.
                                OpenIdProvider provider =
                                        ((OpenIdProviderSettings) processor.openIdSettings.getValue()).getLoggedInProvider();
                                if (provider != null)
                                {
                                    BuildersKt.launch(processor.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PasswordRetrievalCoroutine(provider, onPassword, processor).invokeSuspend(continuation));
                                }
                                else
                                {
                                    onPassword.invoke("");
                                }
                            }
                            else
                            {
                                PreferenceStore preferences = processor.getSettings().preferenceStore;
                                String password = preferences.getPreferences(true).getString("im_password", "");
                                // A null stored password becomes empty, so the callback never
                                // receives null.
                                onPassword.invoke(password != null ? password : "");
                            }
                        }
                    }
                }
            }
        }
        else if("com.cysadex.cp.DTAC_16383.im.COMPLETE_IM_LOGIN".equals(action))
        {
            // Second half of the login: record the account details, then connect.
            if (imProcessor != null)
            {
                Bundle extras = intent.getExtras();
                IMProcessor processor = imProcessor;
                // Created here so both connection paths below hand the same callback the login
                // outcome.
                ConnectionCallback onLoginResult = new ConnectionCallback(this, 0);

                // Stored on the processor so later ensureConnected calls reuse these login extras.
                // These include connectivity change, wake, resend, delete and ReconnectTask.
                // CONNECTIVITY_CHANGE does nothing while loginArgs is null.
                processor.loginArgs = extras;
                String userName = extras.getString("user_name");
                AppPrefs prefs = AppPrefs.INSTANCE;
                String lastAddress = prefs.getStringOrNull("com.cysadex.cp.DTAC_16383.LastLoggedInImAddress", true);

                // A different user is logging in, so drop the previous user's data.
                if (userName != null && lastAddress != null && !userName.equals(lastAddress))
                {
                    // Runs only when both names are known and differ. With no stored address, or
                    // no user_name extra, no data is cleared.
                    processor.clearUserData();
                    prefs.removeIn("com.cysadex.cp.DTAC_16383.LastLoggedInImAddress", true);
                }

                // Same user as last time: restore the own avatar file from the database if needed.
                if (userName != null && userName.equals(lastAddress))
                {
                    // Restores the avatar only when no avatar path is stored. A row whose hash is
                    // null gives an empty hash, and no row gives null. Either case skips the
                    // restore, and so does missing avatar data.
                    if (AppPrefs.getString2("avatarPath") == null)
                    {
                        byte[] avatar = ((RosterRepository) ((Lazy) processor.avatarRepository).getValue())
                                .queryAvatar(userName);
                        RosterRepository repository =
                                (RosterRepository) ((Lazy) processor.avatarRepository).getValue();
                        String[] projection = {"avatar_hash"};
                        Cursor cursor = repository.getContentResolver().query(RosterRepository.RosterUris.INSTANCE.toRosterUri(userName),
                                projection, null, null, null);
                        String avatarHash;
                        if (cursor != null && cursor.moveToFirst())
                        {
                            avatarHash = cursor.getString(0);
                            if (avatarHash == null)
                            {
                                avatarHash = "";
                            }
                        }
                        else
                        {
                            avatarHash = null;
                        }
                        if (cursor != null)
                        {
                            cursor.close();
                        }

                        if (avatar != null && avatarHash != null && avatarHash.length() != 0)
                        {
                            IMProcessor.LOG.log(4, "Reload own avatar image from the database: ".concat(avatarHash));
                            // Saves both the new file's path and the hash, so this user's next
                            // login finds avatarPath set and skips the whole block.
                            File file = AvatarFiles.writeAvatarFile(processor.context, avatar);
                            String avatarPath = file.toString();
                            AppPrefs.putString2("avatarPath", avatarPath);
                            AppPrefs.putString2("avatarHash", avatarHash);
                        }
                    }
                }

                // Written only after the comparisons above, which must still see the previous
                // login's address.
                prefs.putStringIn("com.cysadex.cp.DTAC_16383.LastLoggedInImAddress", userName, true);

                // With an existing connection, the factory reconnects using the new login args.
                // Without one, the connection is built and logged in synchronously, and the LOGIN
                // result is broadcast locally. On success the shutdown listener is registered and
                // the state marked logged in, and then the callback gets the result.
                synchronized (processor.connectionLock)
                {
                    if (processor.xmppConnection != null)
                    {
                        processor.connectionFactory.ensureConnected(processor.loginArgs, false,
                                new LoginConnectionCallback(processor, onLoginResult));
                    }
                    else
                    {
                        processor.setUpConnection();
                        Result loginResult = processor.connectAndLogin();
                        Intent resultIntent = new Intent("com.cysadex.cp.DTAC_16383.im.result.LOGIN");
                        resultIntent.putExtra("login result", loginResult);
                        ((LocalBroadcastManager) processor.broadcaster.getValue()).sendBroadcast(resultIntent);
                        if (loginResult.isSuccess())
                        {
                            IMShutdownHandler.Companion.setShutdownListener(processor);
                            ((ImLoginState) ((Lazy) processor.loginState).getValue()).setLoggedIn(true);
                        }
                        onLoginResult.onResult(loginResult);
                    }
                }

                // Post-login work is launched on both paths, regardless of the login result.
                // The roster processor is made with the connection, so a failed setup has none.
                RosterProcessor backgroundWork = processor.getPresenceManager();
                if (backgroundWork != null) backgroundWork.onCompleteLogin();
                // Returns before the final sendResult, so this branch sends nothing itself. With
                // no cached processor the branch is skipped and the intent falls through to a
                // SUCCESS result.
                return;
            }
        }
        else if("com.cysadex.cp.DTAC_16383.im.IM_LOGOUT".equals(action))
        {
            // Logout runs whether or not a processor is cached; analytics events are sent only
            // when the user signed out.
            boolean userSignedOut =
                    intent.getBooleanExtra("user signed out", false);
            boolean removeAccount =
                    intent.getBooleanExtra("remove account", false);

            if (userSignedOut)
            {
                if(removeAccount)
                {
                    analytics.tracker.track("User - IM - Delete account", Collections.singletonMap("Result",
                            "Success"));
                }
                else
                {
                    AnalyticsTracker tracker = analytics.tracker;
                    OpenIdProvider provider = ssoState.getLoggedInProvider();
                    // idp stays 1 for a logged-in provider and becomes 2 when none is logged in;
                    // for example, no provider gives SsoIdpType.toName(2). A provider other than
                    // MICROSOFT leaves the switch by throwing NoWhenBranchMatchedException, so
                    // neither the event nor logoutIm runs.
                    int idp = 1;
                    if (provider == null)
                    {
                        idp = 2;
                    }
                    else
                    {
                        switch (provider)
                        {
                            case MICROSOFT:
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                    }
                    Pair[] pairs = new Pair[2];
                    pairs[0] = new Pair<>("Result", "Success");
                    pairs[1] = new Pair<>("SSO IDP", SsoIdpType.toName(idp));
                    tracker.track("User - IM - Log out", MapsKt.mapOf(pairs));
                }
            }

            // Passes a fixed label, not the intent action; logoutIm logs it and forwards it to
            // processor.logout.
            logoutIm("ACTION_IM_LOGOUT", userSignedOut, removeAccount);
        }
        else if (imProcessor != null && (action != null) &&
                !action.startsWith("com.cysadex.cp.DTAC_16383.meeting"))
        {
            // Reached only with a cached processor and a non-null action without the meeting
            // prefix. Any such action with no case of its own goes to default. Meeting-prefixed
            // actions skip the switch and get SUCCESS.
            switch(action)
            {
                case "com.cysadex.cp.DTAC_16383.im.DELETE_CONVERSATION":
                {
                    IMProcessor processor = imProcessor;
                    // Used without a null check, so the intent must carry this array.
                    String[] conversationIds =
                            intent.getStringArrayExtra("conversation ids");

                    boolean userPrompted =
                            intent.getBooleanExtra("user prompted", false);

                    IMProcessor.LOG.log(4, "Delete conversation(s): ".concat(LogRedactor.redactList(ArraysKt.toList(conversationIds))));
                    // Starts as SuccessResult and is shared with each DeleteRoomCallback. The
                    // analytics event below reads whatever value it holds at that point.
                    SerializableHolder outcome = new SerializableHolder<>();
                    outcome.value = ConnectionFailureReason.SuccessResult.INSTANCE;

                    // First pass. A group conversation gets a room deletion through
                    // ensureConnected with a connection required. For accounts with an item map, a
                    // contact conversation also has its item-map rows deleted.
                    for (String conversationId : conversationIds)
                    {
                        if (IMParticipantStore.Companion.isGroupConversation(conversationId))
                        {
                            processor.connectionFactory.ensureConnected(processor.loginArgs, true,
                                    new DeleteRoomCallback(outcome, processor, conversationId));
                        }

                        if (processor.getAccountInfo().hasItemMap() &&
                                ConversationIdUtils.isContactConversation(conversationId))
                        {
                            String address = processor.getAccountInfo().toAddress(conversationId);
                            Jid jid = null;
                            try
                            {
                                // An address that fails stringprep leaves jid null; it is only
                                // logged, and the loop goes on to the next ID.
                                jid = JidCreate.from(address);
                            }
                            catch (XmppStringprepException e)
                            {
                                // Not a valid address; reported below.
                            }

                            if (jid != null)
                            {
                                // The row key is the bare JID lower-cased with a fixed locale, so
                                // the URI segment does not depend on device language, and
                                // Uri.encode escapes it.
                                Uri uri = Uri.withAppendedPath(IMProvider.imsmppUri,
                                        Uri.encode(jid.asBareJid().toString().toLowerCase(Locale.ENGLISH)));
                                processor.resolver.delete(uri, null, null);
                            }
                            else
                            {
                                s0.g("deleteConversation - Failed to delete ItemMapTable entries: unable to construct Jid for ",
                                        LogRedactor.redact(conversationId), IMProcessor.LOG);
                            }
                        }
                    }

                    // Second pass, after every room and item-map request has been issued. Contact
                    // conversations have matching file transfers cancelled, and then every
                    // conversation has its messages deleted through the message store's resolver.
                    for (String conversationId : conversationIds)
                    {
                        if (!IMParticipantStore.Companion.isGroupConversation(conversationId))
                        {
                            // Cancel any file transfers still running with this contact.
                            Context context = processor.context;
                            u0.k("Delete all active transfers for: ", LogRedactor.redact(conversationId),
                                    FileTransferCache.log, 4);

                            HashMap<Long, FileTransferRequest> incoming = FileTransferCache.inboundRequests;
                            synchronized (incoming)
                            {
                                // Walks a copied key list while holding the map's lock, so the
                                // walk is not affected if the map changes during it.
                                for (Iterator iterator = CollectionsKt.toList(incoming.keySet()).iterator();
                                        iterator.hasNext();)
                                {
                                    Number number = (Number) iterator.next();
                                    long transferId = number.longValue();
                                    // Case-sensitive substring match of the conversation ID within
                                    // the requestor; for example, an ID a@x matches a requestor
                                    // a@x/phone.
                                    if (StringsKt.contains(
                                            FileTransferCache.inboundRequests.get(transferId).getRequestor(),
                                            conversationId, false))
                                    {
                                        FileTransferCache.clearInbound(transferId, context);
                                    }
                                }
                            }

                            HashMap<Long, OutgoingFileTransfer> outgoing = FileTransferCache.outboundTransfers;
                            synchronized (outgoing)
                            {
                                for (Iterator iterator = CollectionsKt.toList(outgoing.keySet()).iterator();
                                        iterator.hasNext();)
                                {
                                    Number number = (Number) iterator.next();
                                    long transferId = number.longValue();
                                    // Same substring rule as the inbound walk, applied to each
                                    // outgoing transfer's peer.
                                    if (StringsKt.contains(
                                            FileTransferCache.outboundTransfers.get(transferId).getPeer(),
                                            conversationId, false))
                                    {
                                        FileTransferCache.clearOutbound(transferId, context);
                                    }
                                }
                            }
                        }

                        ImProviderWriter messageStore = processor.getMessageStore();
                        Uri uri = Uri.withAppendedPath(IMProvider.conversationUri, conversationId);
                        messageStore.resolver.delete(uri, null, null);
                    }

                    // Analytics only for deletions the user confirmed. The type is derived from
                    // all the IDs together, and the result comes from outcome.
                    if (userPrompted)
                    {
                        AnalyticsTracker tracker = processor.getAnalytics().tracker;
                        Pair[] pairs = new Pair[2];
                        int conversationType = processor.getAccountInfo().conversationTypeOf(conversationIds);
                        ConnectionFailureReason deleteOutcome = (ConnectionFailureReason) outcome.value;
                        pairs[0] = new Pair<>("Type", SendTypes.nameOf(conversationType));
                        pairs[1] = new Pair<>("Result", deleteOutcome.value);
                        tracker.track("User - IM - Delete conversation", MapsKt.mapOf(pairs));
                    }

                    // Refreshes chat notifications with alert false once the deletions have been
                    // issued.
                    processor.notificationUpdater.update(false);
                    break;
                }

                case "com.cysadex.cp.DTAC_16383.im.HANDLE_NON_RESPONDING_INVITEES":
                {
                    // If the group chat has no participants, update its status to 1.
                    IMProcessor processor = imProcessor;
                    String roomId = intent.getStringExtra("conversation id");
                    MucManager chatManager = processor.chatManager;
                    EntityBareJid roomAddress = null;
                    try
                    {
                        roomAddress = JidCreate.entityBareFrom(roomId);
                    }
                    catch (XmppStringprepException e)
                    {
                        // Not a valid address; no chat will be found.
                    }

                    MultiUserChat chat = chatManager.mucs.get(roomAddress);
                    // The participant count is looked up by the room's string form, and the same
                    // string names the row that is updated.
                    if (chat != null && chatManager.groupChats.participantCount(chat.getRoom().toString()) == 0)
                    {
                        IMParticipantStore groupChats = chatManager.groupChats;
                        String room = chat.getRoom().toString();
                        ContentValues values = new ContentValues(1);
                        values.put("status", Integer.valueOf(1));
                        Uri uri = Uri.withAppendedPath(IMProvider.groupChatUri, room);
                        groupChats.resolver.update(uri, values, null, null);
                    }
                    break;
                }

                case "android.net.conn.CONNECTIVITY_CHANGE":
                {
                    // Re-check the connection now that connectivity has changed.
                    IMProcessor processor = imProcessor;
                    // loginArgs is set by COMPLETE_IM_LOGIN. While it is null there are no login
                    // extras to reconnect with, so the change is only logged.
                    if (processor.loginArgs == null)
                    {
                        IMProcessor.LOG.log(5, "onConnectivityChange no onLogin data");
                        break;
                    }
                    IMProcessor.LOG.log(4, "onConnectivityChange");
                    processor.connectionFactory.ensureConnected(processor.loginArgs, false,
                            new RosterRetryListener(processor));
                    break;
                }

                case "com.cysadex.cp.DTAC_16383.im.DELETE_MESSAGE":
                {
                    IMProcessor processor = imProcessor;
                    String conversationId = intent.getStringExtra("conversation id");
                    // A missing message id defaults to 0 and is still appended to the URI. A file
                    // transfer id of 0 means there is no transfer, so cleanup is skipped.
                    long messageId = intent.getLongExtra("message id", 0L);
                    long fileTransfer = intent.getLongExtra("file transfer id", 0L);
                    Uri uri = ContentUris.withAppendedId(
                            Uri.withAppendedPath(IMProvider.conversationUri, conversationId), messageId);
                    processor.resolver.delete(uri, null, null);
                    if (fileTransfer != 0L)
                    {
                        Context context = processor.context;
                        // The ID is cleared from both the inbound and the outbound cache, since
                        // the intent gives no direction.
                        FileTransferCache.clearInbound(fileTransfer, context);
                        FileTransferCache.clearOutbound(fileTransfer, context);
                    }
                    break;
                }

                case "com.cysadex.cp.DTAC_16383.im.INFORM_CURRENT_CHAT":
                    // Replaces the processor's list of current chats. A missing extra sets it to
                    // null.
                    imProcessor.currentChats = intent.getStringArrayExtra("conversation ids");
                    break;

                case "com.cysadex.cp.DTAC_16383.im.RESEND_MESSAGE":
                {
                    IMProcessor processor = imProcessor;
                    String conversationId = intent.getStringExtra("conversation id");
                    long messageId = intent.getLongExtra("message id", 0L);
                    IntentResultListener listener = new IntentResultListener(this, intent, action);

                    // Mark the message as pending again before resending it.
                    ContentValues values = new ContentValues(4);
                    values.put("date", Long.valueOf(System.currentTimeMillis()));
                    values.put("delivery_state", Integer.valueOf(2));
                    values.put("delivery_report", Integer.valueOf(0));
                    values.put("remote_id", "");
                    ContentResolver resolver = processor.resolver;
                    Uri conversationUri = IMProvider.conversationUri;
                    resolver.update(ContentUris.withAppendedId(Uri.withAppendedPath(conversationUri, conversationId),
                            messageId), values, null, null);

                    ImProviderWriter messageStore = processor.getMessageStore();
                    Uri uri = ContentUris.withAppendedId(Uri.withAppendedPath(conversationUri, conversationId),
                            messageId);
                    // Reads back the text of the same message URI. The cursor is closed on both
                    // paths, and an exception is rethrown after the close.
                    Cursor cursor = messageStore.resolver.query(uri, new String[] {"text"},
                            io.sentry.android.core.a.g(messageId, "_id="), null, null);
                    String text;
                    try
                    {
                        if (cursor != null && cursor.moveToFirst())
                        {
                            text = cursor.getString(0);
                        }
                        else
                        {
                            ImProviderWriter.LOG.error("Failed to find message for ID: " + messageId);
                            text = null;
                        }
                    }
                    catch (Throwable e)
                    {
                        try
                        {
                            throw e;
                        }
                        finally
                        {
                            CloseableKt.closeFinally(cursor, e);
                        }
                    }
                    CloseableKt.closeFinally(cursor, null);

                    // A message that cannot be found is only logged and no resend is attempted.
                    // sendResult below still reports SUCCESS.
                    if (text != null)
                    {
                        String[] participants = processor.getAccountInfo().participantsOf(conversationId);
                        IMProcessor.LOG.log(4, "Attempt to resend message: " + LogRedactor.redactList(ArraysKt.toList(participants)) +
                                " id: " + messageId);
                        // prepareToSend runs before ensureConnected, which requires a connection
                        // here. The listener built from this intent goes to ResendMessageCallback.
                        processor.prepareToSend();
                        processor.connectionFactory.ensureConnected(processor.loginArgs, true,
                                new ResendMessageCallback(processor, participants, conversationId, text, messageId, 3,
                                        listener));
                    }
                    break;
                }

                case "com.cysadex.cp.DTAC_16383.im.WAKE":
                {
                    // Wake event. Record how late it fired, relative to the scheduled interval.
                    long scheduleTime = intent.getLongExtra("ScheduledAt", 0L);
                    long scheduledWatchdogAt = intent.getLongExtra("ScheduledFor", 0L);

                    // Samples are recorded only when both times are present. Example: scheduled at
                    // 100000, due at 160000, handled at 166000 gives an interval of 60000 ms. The
                    // sample is 66000 / 60000 * 100 = 110.0, and the period is 60 s. The double
                    // cast keeps the fraction.
                    if (scheduleTime > 0L && scheduledWatchdogAt > 0L)
                    {
                        // Keep at most 1000 latency samples, as a percentage of the interval.
                        PresenceProvider tracker = pingTracker;
                        List<Double> samples = tracker.getValues();
                        // Removing index 0 before the add keeps the list at 1000 entries once it
                        // is full.
                        if (samples.size() >= 1000)
                        {
                            samples.remove(0);
                        }
                        long currentTime = System.currentTimeMillis();
                        long interval = scheduledWatchdogAt - scheduleTime;
                        samples.add((double) (currentTime - scheduleTime) / interval * 100);
                        tracker.setPeriod((int) (interval / 1000));
                    }

                    // The ping is sent on every WAKE, with or without timing extras.
                    IMProcessor processor = imProcessor;
                    IMProcessor.LOG.log(4, "Send ping");
                    processor.connectionFactory.ensureConnected(processor.loginArgs, false,
                            new ConnectionCallback(processor, 1));
                    break;
                }

                case Intent.ACTION_USER_PRESENT:
                {
                    IMProcessor processor = imProcessor;
                    IntentResultListener callback = new IntentResultListener(this, intent, action);
                    processor.connectionFactory.ensureConnected(processor.loginArgs, false, callback);
                    // Returns before sendResult; the listener built from this intent and action
                    // goes to ensureConnected.
                    return;
                }

                case "com.cysadex.cp.DTAC_16383.im.ACK_CHATS":
                {
                    String[] acknowledgedChats =
                            intent.getStringArrayExtra("conversation ids");
                    // With explicit IDs, only those conversations are marked acked. Without the
                    // extra, ackConversations(null, true) runs and the response is recorded in the
                    // activity log.
                    if (acknowledgedChats != null)
                    {
                        imProcessor.markMessagesAcked(acknowledgedChats);
                        break;
                    }
                    IMProcessor processor = imProcessor;
                    IMProcessor.LOG.info("Acknowledge chats");
                    processor.getActivityLog().record("IM respond message notification");
                    processor.ackConversations(null, true);
                    break;
                }

                default:
                {
                    // Chat state changes do not need an established connection.
                    boolean needsConnection =
                            !"com.cysadex.cp.DTAC_16383.im.CHAT_STATE_CHANGED".equals(action);
                    IMProcessor processor = imProcessor;
                    // ImIntentHandler gets the action and intent through ensureConnected. The
                    // method returns without sendResult.
                    ImIntentHandler callback =
                            new ImIntentHandler(this, action, intent, needsConnection);
                    processor.connectionFactory.ensureConnected(processor.loginArgs, needsConnection, callback);
                    return;
                }
            }
        }

        // Reached by every branch that breaks or falls through, and reports SUCCESS under the
        // intent's original action.
        sendResult(intent, action, result);
    }

    /**
     * Fetches the processor from the provider rather than using the cached field, and logs it out
     * when present. It then clears the provider and the cache, so until the next IM_LOGIN other
     * actions skip the switch and get SUCCESS.
     */
    public final void logoutIm(String action, boolean userSignedOut, boolean removeAccount)
    {
        LOG.log(4, "doIMLogout: ".concat(action));

        ImProvider provider = processorProvider;
        IMProcessor processor = provider.getProcessor();
        imProcessor = processor;
        if(processor != null)
        {
            processor.logout(action, userSignedOut, removeAccount);
        }
        provider.clearProcessor();
        imProcessor = null;
    }
}
