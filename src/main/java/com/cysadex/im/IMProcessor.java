package com.cysadex.im;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.OpenableColumns;

import com.cysadex.im.frontend.ImFrontend;
import com.cysadex.im.frontend.ImLoginState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import max.Analytics;
import max.AnalyticsHolder;
import max.AnalyticsTracker2;
import max.AppPrefs;
import max.CallPresenceManager;
import max.ContactsRepository;
import max.ErrorReporter;
import max.ImProvider;
import max.KoinLazyProvider;
import max.Logger3;
import org.koin.java.KoinJavaComponent;
import max.MetricsRecorder;
import max.TelephonyRuntime;
import max.PpsStore;
import max.ProviderFactory;
import max.Result;
import max.ServiceLookup;
import max.ServiceProvider;
import max.ToastDisplay;
import max.XmppConnectionConfigurator;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.packet.StandardExtensionElement;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.carbons.CarbonManager;
import org.jivesoftware.smackx.chatstates.ChatStateManager;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.core.scope.Scope;

/**
 * The IM session of the signed-in user: owns the XMPP connection (through ConnectionManager, for
 * which it is the listener), the outgoing stanza queue with its ack timeouts, the group chat
 * manager, and the IM database writes that follow what the server reports. Created by
 * TelephonyRuntime on the IM thread when IM is enabled; its work runs on [handler].
 *
 * loginArgs is the bundle of COMPLETE_IM_LOGIN: "user_name" (the IM address, local@domain),
 * "password", and optionally "host" and "port" of the XMPP server.
 */
public final class IMProcessor implements ConnectionManager.ConnectionListener2 {
    public static final Logger3 LOG = new Logger3(IMProcessor.class);
    public static final Logger3 logger = LOG;

    /** Time an outgoing stanza may wait for its ack before the connection is considered dead. */
    private static final long ACK_TIMEOUT_NANOS = 60L * 1000L * 1000L * 1000L;

    /** Result of an asynchronous connect, delivered on the IM thread. */
    public interface ConnectResultCallback {
        void onResult(Result result);
    }

    /** Sizes and transfer states of attachments in the IM database. */
    public static final class FileTransferUtil {
        private FileTransferUtil() {
        }

        /** The byte size of the stream behind [uri], or -1 when it can't be read. */
        public static long getStreamSize(Context context, Uri uri) {
            ContentResolver resolver = context.getContentResolver();
            try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
            } catch (RuntimeException e) {
                // Not every provider answers OpenableColumns; count the bytes instead.
            }
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    return -1L;
                }
                long size = 0L;
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    size += read;
                }
                return size;
            } catch (IOException | RuntimeException e) {
                LOG.error("Failed to read size of " + uri, e);
                return -1L;
            }
        }

        /** Sets file_status of the attachment row with id [attachmentId]. */
        public static void updateFileStatus(ContentResolver resolver, long attachmentId, int status) {
            ContentValues values = new ContentValues(1);
            values.put("file_status", status);
            resolver.update(Uri.withAppendedPath(IMProvider.attachmentUri, String.valueOf(attachmentId)), values, null, null);
        }
    }

    /** The IM send thread and the id prefix of the stanzas this session sends. */
    public static final class MessageQueue {
        public final Handler handler;
        public final String idPrefix;
        private final AtomicLong counter = new AtomicLong();

        MessageQueue(String idPrefix) {
            HandlerThread thread = new HandlerThread("IM send");
            thread.start();
            this.handler = new Handler(thread.getLooper());
            this.idPrefix = idPrefix;
        }

        public String nextId() {
            return idPrefix + counter.incrementAndGet();
        }

        /** The user's use of the app: incoming messages notify only while it is not active. */
        public final AppState state = new AppState();
    }

    /** Active while one of the app's screens is in the foreground. */
    public static final class AppState {
        public boolean isActive() {
            return max.AppForegroundChecker.isInForeground();
        }
    }

    public static long getFileSize(Context context, Uri uri) {
        return FileTransferUtil.getStreamSize(context, uri);
    }

    public final Context context;
    public final ContentResolver contentResolver;
    public final ContentResolver resolver;
    public final ImProvider provider;
    /** The IM thread. */
    public final Handler handler;
    public final Handler mainHandler;
    public final MessageQueue messageQueue;
    public final MessageQueue messageSender;
    /** The chat notification, and the tracker that rebuilds it one update at a time. */
    public final IMNotification notificationHelper;
    public final IMNotification.NotificationUpdateTracker notificationUpdater;
    public boolean started;

    public final Object connectionLock = new Object();
    public final Object queueLock = new Object();
    public boolean flushScheduled;
    public XMPPTCPConnection xmppConnection;
    public ChatStateManager chatStateManager;
    public final MucManager groupChatManager;
    public final MucManager chatManager;
    /** Stores incoming one-to-one and room messages. */
    public final ImMessageReceiver receiver;
    /** The roster and presence handler of the current connection. */
    public RosterProcessor presenceManager;
    /** Keeps the IM presence in step with calls and DND; made on the first connect. */
    public CallPresenceManager callPresence;
    public final ConnectionManager connectionFactory;
    public final ConnectionManager connectionRunner;
    public final ReconnectTask keepAliveTask;
    public final CoroutineScope scope;
    public final CoroutineScope coroutineScope;

    /** Stanza id -> System.nanoTime() by which its ack must arrive. */
    public final Map<String, Long> pendingTimestamps = new HashMap<>();
    /** Roster adds that failed, address -> display name, retried after the next connect. */
    public Map<String, String> pendingReplies = new HashMap<>();
    public final Map<String, Chat> chats = new HashMap<>();

    public Bundle loginArgs;
    public boolean credentialsRequested;
    /** Conversations on screen: their messages are acked as they arrive. */
    public String[] currentChats;
    /** The typing rows (type 1) of contacts whose chat state is composing; made on the first connection. */
    public max.ImTimerCleaner typingRows;
    public final org.jivesoftware.smackx.chatstates.ChatStateListener chatStateListener = (chat, state, message) -> {
        String jid = chat.getXmppAddressOfChatPartner().toString();
        if (state == org.jivesoftware.smackx.chatstates.ChatState.composing) {
            typingRows.startTimer(jid);
        } else {
            typingRows.clearTimer(jid);
        }
    };
    /** Conversations whose chat state (composing, active...) is being reported. */
    public String[] chatStateJids;

    public final Lazy frontend;
    public final Lazy engine;
    public final Lazy settings;
    public final Lazy openIdSettings;
    public final Lazy imAccount;
    public final Lazy toasterLazy;
    public final Lazy engineHost;
    public final Lazy broadcaster;
    public final Lazy errorReporterLazy;
    public final Lazy<ContactsRepository> contactsRepositoryLazy = LazyKt.lazy(() -> koin(ContactsRepository.class));
    public final Lazy<IMParticipantStore> participantStoreLazy = LazyKt.lazy(() -> koin(IMParticipantStore.class));
    public final Lazy<RosterRepository> avatarRepository = LazyKt.lazy(() -> koin(RosterRepository.class));
    public final Lazy<ImLoginState> loginState = LazyKt.lazy(() -> koin(ImLoginState.class));
    /** The engine's COMET poll, asked before a group chat is left. */
    public final Lazy<com.cysadex.engine.CometEngine> cometLazy = LazyKt.lazy(() -> new com.cysadex.engine.CometEngine(koin(com.cysadex.engine.MailboxManager.class)));
    /** The engine's message sync, kicked after a file message is stored. */
    public final Lazy<max.MessageSync> syncLazy = LazyKt.lazy(() -> new max.MessageSync(koin(com.cysadex.engine.MailboxManager.class)));

    public IMProcessor(Context context, ImProvider provider) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        this.resolver = contentResolver;
        this.provider = provider;
        this.handler = new Handler(provider.getImLooper());
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.messageQueue = new MessageQueue("im" + Long.toHexString(System.currentTimeMillis()) + "-");
        this.messageSender = messageQueue;
        this.notificationHelper = new IMNotification(context);
        this.notificationUpdater = notificationHelper.tracker;
        this.frontend = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 0));
        this.engine = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(this, 1));
        this.openIdSettings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProviderFactory(this, 1));
        this.imAccount = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ProviderFactory(this, 2));
        this.toasterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinLazyProvider(this, 0));
        this.engineHost = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLookup(this, 1));
        this.settings = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> KoinJavaComponent.get(PpsStore.class));
        this.broadcaster = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> LocalBroadcastManager.getInstance(context));
        this.errorReporterLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> koin(ErrorReporter.class));
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
        // guess: one lane, so the presence levels CallPresenceManager computes go out in the order computed
        // (on the shared IO pool a call's in-progress level could overtake its earlier available one).
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO().limitedParallelism(1)));
        this.connectionFactory = (ConnectionManager) rootScope().get(Reflection.getOrCreateKotlinClass(ConnectionManager.class), null,
                () -> ParametersHolderKt.parametersOf(this));
        this.connectionRunner = connectionFactory;
        this.keepAliveTask = new ReconnectTask(this, (ToastDisplay) toasterLazy.getValue());
        this.groupChatManager = new MucManager(koin(IMParticipantStore.class), getAnalytics(), getAnalyticsManager());
        this.chatManager = groupChatManager;
        this.receiver = new ImMessageReceiver(context, (TelephonyRuntime) provider, getAccountInfo(), this, groupChatManager,
                getMessageStore(), handler, new MetricsRecorder(), getAnalyticsManager());
        groupChatManager.receiver = receiver;
        this.started = true;
    }

    private static Scope rootScope() {
        return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
    }

    private static <T> T koin(Class<T> type) {
        return (T) rootScope().get(Reflection.getOrCreateKotlinClass(type), null, null);
    }

    /** AppService (Kotlin) reads these as imClient.connectionManager and imClient.connectionState. */
    public final ConnectionManager getConnectionManager() {
        return connectionFactory;
    }

    public final Bundle getConnectionState() {
        return loginArgs;
    }

    /* ----------------------------- Koin-provided collaborators ----------------------------- */

    public final ImFrontend getAccountInfo() {
        return (ImFrontend) frontend.getValue();
    }

    public final PpsStore getSettings() {
        return (PpsStore) settings.getValue();
    }

    public final Analytics getActivityLog() {
        return koin(Analytics.class);
    }

    public final AnalyticsHolder getAnalytics() {
        return koin(AnalyticsHolder.class);
    }

    public final AnalyticsTracker2 getAnalyticsManager() {
        return koin(AnalyticsTracker2.class);
    }

    public final ImProviderWriter getMessageStore() {
        return koin(ImProviderWriter.class);
    }

    public final ImProviderWriter getMessageDao() {
        return getMessageStore();
    }

    public final RosterProcessor getPresenceManager() {
        return presenceManager;
    }

    /* ---------------------------- ConnectionManager.ConnectionListener2 ---------------------------- */

    @Override
    public XMPPTCPConnection getConnection() {
        return xmppConnection;
    }

    @Override
    public Object getLock() {
        return connectionLock;
    }

    @Override
    public void onConnectionCreated(XMPPTCPConnection connection) {
        synchronized (connectionLock) {
            xmppConnection = connection;
            connection.addStanzaAcknowledgedListener(new max.StanzaAckListener(this));
            connection.addStanzaDroppedListener(new max.DroppedStanzaListener(this));
            max.XhtmlMessageListener incoming = new max.XhtmlMessageListener(this);
            connection.addAsyncStanzaListener(incoming, incoming.xhtmlFilter);
            // A sent message's error (an SMS the gateway refused) goes to the receiver's error branch,
            // which marks the message failed (its delivery report); the listener above takes no errors.
            connection.addAsyncStanzaListener(stanza -> {
                org.jxmpp.jid.BareJid from = stanza.getFrom().asBareJid();
                newIncomingMessage(from, (Message) stanza, getChat(from.toString()));
            }, org.jivesoftware.smack.filter.MessageTypeFilter.ERROR);
            CarbonManager.getInstanceFor(connection).addCarbonCopyReceivedListener(new max.CarbonCopyListener(this));
            FileTransferManager.getInstanceFor(connection).addFileTransferListener(this::onFileOffered);
            chatStateManager = ChatStateManager.getInstance(connection);
            // A contact's chat state: their typing row while composing (guess: stale rows cleared per connection).
            if (typingRows == null) {
                typingRows = new max.ImTimerCleaner(getMessageStore());
            }
            typingRows.clearTimer(null);
            chatStateManager.addChatStateListener(chatStateListener);
            groupChatManager.setConnection(connection);
            RosterProcessor roster = koin(RosterProcessor.class);
            roster.chatRoomHandler = groupChatManager;
            roster.setConnection(connection);
            Roster.getInstanceFor(connection).addRosterListener(roster);
            connection.addAsyncStanzaListener(roster, StanzaTypeFilter.PRESENCE);
            presenceManager = roster;
        }
    }

    @Override
    public void onConnected() {
        synchronized (keepAliveTask) {
            keepAliveTask.consecutiveErrors = 0;
        }
        if (!pendingReplies.isEmpty()) {
            connectionFactory.ensureConnected(loginArgs, false, new max.RosterRetryListener(this));
        }
        if (callPresence == null) {
            callPresence = new CallPresenceManager(koin(com.cysadex.engine.KickActions.class), this);
        } else {
            callPresence.updatePresence();
        }
        // The keep-alive alarm (im.WAKE, also set on login): IMIntentService pings on it, and that
        // ping's ensureConnected comes back here, so each wake schedules the next.
        new max.KeepAliveScheduler(context).schedule();
        scheduleRetry();
    }

    @Override
    public void onConnectionFailed() {
        LOG.log(5, "Connection refused our credentials");
        onLoginChanged(false);
    }

    @Override
    public void onConnectionProblem(XMPPTCPConnection connection, String reason) {
        LOG.log(5, "Connection " + connection.hashCode() + ": " + reason);
    }

    @Override
    public void onLoginChanged(boolean loggedIn) {
        LOG.log(4, "IM logged in: " + loggedIn);
        if (!loggedIn) {
            credentialsRequested = false;
            loginState.getValue().setLoggedIn(false);
        }
    }

    @Override
    public Result reconnect() {
        synchronized (connectionLock) {
            setUpConnection();
            return connectAndLogin();
        }
    }

    @Override
    public void onServerUnreachable(boolean showToast) {
        keepAliveTask.scheduleReconnect(showToast);
    }

    /** The connection went away: try again later, telling the user after repeated failures. */
    public final void onConnectionLost(boolean showToast) {
        synchronized (connectionLock) {
            XMPPTCPConnection connection = xmppConnection;
            if (connection != null && connection.isConnected()) {
                connection.instantShutdown();
            }
        }
        keepAliveTask.scheduleReconnect(showToast);
    }

    /* ------------------------------------- Connection ------------------------------------- */

    /** Drops any old connection so the next connect builds one from loginArgs. */
    public final void setUpConnection() {
        synchronized (connectionLock) {
            XMPPTCPConnection old = xmppConnection;
            xmppConnection = null;
            chats.clear();
            if (old != null) {
                old.instantShutdown();
            }
        }
    }

    /** Connects to the server named by loginArgs and logs in; the connection is kept on success. */
    public final Result connectAndLogin() {
        Bundle args = loginArgs;
        if (args == null || args.getString("user_name") == null) {
            LOG.log(5, "connectAndLogin with no login details");
            return Result.ERROR_BAD_CREDENTIALS;
        }
        try {
            XMPPTCPConnectionConfiguration.Builder builder = new XmppConnectionConfigurator().builderFor(args);
            XMPPTCPConnection connection = connectionFactory.connect(builder);
            connection.setUseStreamManagement(true);
            // guess: a sign-in after the user signed out; the messages held for them come with the login, and
            // ImMessageReceiver drops what arrives while the flag is set (the sign-in screen clears it later).
            AppPrefs.INSTANCE.putBoolean("signed out", false);
            connection.login();
            // Copies of what the user's other clients send and get (XEP-0280, CarbonCopyListener):
            // Smack leaves them off unless asked.
            CarbonManager.getInstanceFor(connection).enableCarbonsAsync(e -> LOG.log(5, "Carbons not enabled: " + e));
            onLoginChanged(true);
            // A first sign-in is not followed by ensureConnected's onConnected: the user's own
            // presence (calls, DND) is kept from here.
            if (callPresence == null) {
                callPresence = new CallPresenceManager(koin(com.cysadex.engine.KickActions.class), this);
            }
            new max.KeepAliveScheduler(context).schedule();
            return Result.SUCCESS;
        } catch (SmackException.ConnectionException | SmackException.NoResponseException e) {
            LOG.error("Unable to contact the IM server", e);
            return Result.ERROR_UNABLE_TO_CONTACT_SERVER;
        } catch (org.jivesoftware.smack.sasl.SASLErrorException e) {
            LOG.error("IM login refused", e);
            return Result.ERROR_BAD_CREDENTIALS;
        } catch (Exception e) {
            LOG.error("IM connect failed", e);
            return Result.ERROR_UNABLE_TO_CONTACT_SERVER;
        }
    }

    /** Starts a connect if the session has none that is authenticated. */
    public final void checkConnection() {
        synchronized (connectionLock) {
            if (xmppConnection != null && xmppConnection.isAuthenticated()) {
                return;
            }
        }
        connectionFactory.ensureConnected(loginArgs, false, null);
    }

    /** Called before a resend: an unacked stanza is no longer waited for. */
    public final void prepareToSend() {
        synchronized (pendingTimestamps) {
            pendingTimestamps.clear();
        }
    }

    /** Keeps the connection alive (periodic server pings) while the app holds it. */
    public final void setKeepAlive(boolean keepAlive) {
        synchronized (connectionLock) {
            if (xmppConnection != null) {
                org.jivesoftware.smackx.ping.PingManager.getInstanceFor(xmppConnection)
                        .setPingInterval(keepAlive ? 300 : -1);
            }
        }
    }

    /** Disconnects and forgets the session; [userSignedOut] also drops the login details. */
    public final void logout(String reason, boolean userSignedOut, boolean removeAccount) {
        LOG.log(4, "Logout: " + reason + " signed out " + userSignedOut + " remove account " + removeAccount);
        synchronized (connectionLock) {
            XMPPTCPConnection connection = xmppConnection;
            xmppConnection = null;
            chats.clear();
            if (connection != null) {
                connection.disconnect();
            }
        }
        synchronized (pendingTimestamps) {
            pendingTimestamps.clear();
        }
        handler.removeCallbacksAndMessages(null);
        onLoginChanged(false);
        if (userSignedOut) {
            loginArgs = null;
            pendingReplies = new HashMap<>();
            // guess: the flag ImAccount.isSignedOut reads (the chat sign-in clears it), and the broadcast
            // the chat screens' ImLogoutReceiver waits for to show the Chat sign-in screen.
            AppPrefs.INSTANCE.putBoolean("signed out", true);
            ((LocalBroadcastManager) broadcaster.getValue()).sendBroadcast(new android.content.Intent("com.cysadex.cp.DTAC_16383.im.IM_LOGOUT"));
        }
        if (removeAccount) {
            clearUserData();
        }
    }

    /** Deletes the IM history of the previous user (all conversations and attachments). */
    public final void clearUserData() {
        LOG.log(4, "Clear IM user data");
        resolver.call(IMProvider.imUri, "clearDatabase", null, null);
    }

    /* --------------------------------------- Chats --------------------------------------- */

    /** The one-to-one chat with [address] (a bare address), created on first use. */
    public final Chat getChat(String address) {
        synchronized (connectionLock) {
            Chat chat = chats.get(address);
            if (chat == null && xmppConnection != null) {
                try {
                    chat = ChatManager.getInstanceFor(xmppConnection).chatWith(JidCreate.entityBareFrom(address));
                    chats.put(address, chat);
                } catch (Exception e) {
                    LOG.error("No chat for invalid address", e);
                }
            }
            return chat;
        }
    }

    /** Hands an incoming one-to-one message from [from] (or a carbon of it) to the receiver. */
    public final void newIncomingMessage(org.jxmpp.jid.BareJid from, Message message, Chat chat) {
        receiver.processMessage(new MessageSender.ChatMessageSender(chat), message, chat.getXmppAddressOfChatPartner());
    }

    /* ------------------------------------- Roster ------------------------------------- */

    public final Result addToRoster(String address, String displayName) {
        try {
            return getPresenceManager().addToRoster(JidCreate.bareFrom(address), displayName, true);
        } catch (Exception e) {
            LOG.error("Roster add for invalid address", e);
            return Result.ERROR_NO_VALID_ROOM_JID;
        }
    }

    /* ---------------------------- Acks of incoming messages ---------------------------- */

    /** Marks the incoming messages of [conversationId] read. */
    public final void markMessageAcked(String conversationId, boolean notify) {
        ContentValues values = new ContentValues(1);
        values.put("acked", 1);
        int count = resolver.update(IMProvider.imUri, values, "conversation_id=? AND acked=0", new String[]{conversationId});
        if (notify && count > 0) {
            resolver.notifyChange(IMProvider.unackedItemCountViewUri, null);
        }
    }

    public final void markMessagesAcked(String[] conversationIds) {
        if (conversationIds == null) {
            return;
        }
        for (String id : conversationIds) {
            markMessageAcked(id, false);
        }
        resolver.notifyChange(IMProvider.unackedItemCountViewUri, null);
    }

    /** Acks [conversationIds], or every conversation when it is null. */
    public final void ackConversations(String[] conversationIds, boolean notify) {
        if (conversationIds != null) {
            markMessagesAcked(conversationIds);
            return;
        }
        ContentValues values = new ContentValues(1);
        values.put("acked", 1);
        resolver.update(IMProvider.imUri, values, "acked=0", null);
        if (notify) {
            resolver.notifyChange(IMProvider.unackedItemCountViewUri, null);
        }
    }

    /* -------------------------------- Outgoing stanzas -------------------------------- */

    /** Sets delivery_state (1 acked by the server, 2 failed) of the message sent as [stanza]. */
    public final void updateDeliveryState(Stanza stanza, int state) {
        ContentValues values = new ContentValues(1);
        values.put("delivery_state", state);
        resolver.update(IMProvider.imUri, values, "remote_id=?", new String[]{stanza.getStanzaId()});
    }

    /** Logs why the server refused or dropped [stanza]. */
    public final void handleMessageError(Stanza stanza) {
        StanzaError error = stanza.getError();
        LOG.log(5, "Message " + stanza.getStanzaId() + " not delivered"
                + (error != null ? ": " + error.getCondition() : ""));
    }

    /** Posts a check for the earliest ack deadline; none is posted while nothing waits. */
    public final void scheduleRetry() {
        long earliest = Long.MAX_VALUE;
        synchronized (pendingTimestamps) {
            for (Long deadline : pendingTimestamps.values()) {
                earliest = Math.min(earliest, deadline);
            }
        }
        mainHandler.removeCallbacksAndMessages(this);
        if (earliest != Long.MAX_VALUE) {
            long delayMs = Math.max(0L, (earliest - System.nanoTime()) / 1000000L) + 1L;
            mainHandler.postAtTime(new io.sentry.android.core.n1(this, 10), this,
                    android.os.SystemClock.uptimeMillis() + delayMs);
        }
    }

    /** Records [stanzaId] as waiting for its ack. */
    public final void trackStanza(String stanzaId) {
        synchronized (pendingTimestamps) {
            pendingTimestamps.put(stanzaId, System.nanoTime() + ACK_TIMEOUT_NANOS);
        }
        scheduleRetry();
    }

    /**
     * Sends [text], stored as message row [messageId] of [conversationId]: into the room when
     * [sendAs] is 2, otherwise to each of [participants] one to one. The row takes the stanza id
     * (remote_id) its ack is matched by; a failure sets its delivery_report, which the chat log
     * shows as a delivery error.
     */
    public final Result sendText(String[] participants, String conversationId, String text, long messageId, int sendAs) {
        String stanzaId = messageQueue.nextId();
        ContentValues values = new ContentValues(1);
        values.put("remote_id", stanzaId);
        resolver.update(IMProvider.imUri, values, "_id=?", new String[]{String.valueOf(messageId)});
        Result result = Result.SUCCESS;
        try {
            if (sendAs == 2) {
                org.jivesoftware.smackx.muc.MultiUserChat room = chatManager.findChat(conversationId);
                if (room == null) {
                    result = Result.ERROR_NO_VALID_ROOM_JID;
                } else {
                    sendTo(new MessageSender.MucMessageSender(room), stanzaId, text);
                }
            } else {
                for (String participant : participants) {
                    Chat chat = getChat(participant);
                    if (chat == null) {
                        result = Result.ERROR_UNABLE_TO_CONTACT_SERVER;
                        continue;
                    }
                    sendTo(new MessageSender.ChatMessageSender(chat), stanzaId, text);
                }
            }
        } catch (SmackException.NotConnectedException | InterruptedException e) {
            LOG.error("Failed to send message " + messageId, e);
            result = Result.ERROR_UNABLE_TO_CONTACT_SERVER;
        }
        if (!result.isSuccess()) {
            ContentValues failed = new ContentValues(1);
            failed.put("delivery_report", 1);
            resolver.update(IMProvider.imUri, failed, "_id=?", new String[]{String.valueOf(messageId)});
        }
        return result;
    }

    private void sendTo(MessageSender sender, String stanzaId, String text)
            throws SmackException.NotConnectedException, InterruptedException {
        Message message = sender.newMessage().setBody(text).build();
        // The session's own id, which the ack listeners recognise by its prefix.
        message.setStanzaId(stanzaId);
        trackStanza(stanzaId);
        sender.send(message);
    }

    /* ----------------------------------- Files and avatar ----------------------------------- */

    /**
     * Sends the attachment [attachmentId] at [path] to [to] by XEP-0096/0065 file transfer, on the
     * resource the contact is available on (a transfer needs a full JID).
     */
    public final Result sendFile(long attachmentId, BareJid to, String path, String fileName, long messageId) {
        synchronized (connectionLock) {
            if (xmppConnection == null || !xmppConnection.isAuthenticated()) {
                return Result.ERROR_UNABLE_TO_CONTACT_SERVER;
            }
            Jid from = Roster.getInstanceFor(xmppConnection).getPresence(to).getFrom();
            EntityFullJid fullJid = from == null ? null : from.asEntityFullJidIfPossible();
            if (fullJid == null) {
                LOG.log(5, "No available resource to send the file of message " + messageId + " to");
                FileTransferUtil.updateFileStatus(resolver, attachmentId, 4);
                return Result.ERROR_FILE_TRANSFER;
            }
            try {
                OutgoingFileTransfer transfer = FileTransferManager.getInstanceFor(xmppConnection).createOutgoingFileTransfer(fullJid);
                transfer.sendFile(new File(path), fileName);
                FileTransferUtil.updateFileStatus(resolver, attachmentId, 1);
                LOG.log(4, "File transfer started for message " + messageId);
                // Cached under the message id (DELETE_MESSAGE cancels it there) until it ends.
                synchronized (FileTransferCache.outboundTransfers) {
                    FileTransferCache.outboundTransfers.put(messageId, transfer);
                }
                new Thread(() -> awaitOutbound(transfer, attachmentId, messageId), "FileTransfer: " + fileName).start();
                return Result.SUCCESS;
            } catch (SmackException | IllegalArgumentException e) {
                LOG.error("File transfer failed", e);
                FileTransferUtil.updateFileStatus(resolver, attachmentId, 4);
                return Result.ERROR_FILE_TRANSFER;
            }
        }
    }

    /**
     * A contact offers a file: it is stored as an inbound file item of their conversation with its
     * attachment at status 0 (offered), and the request is cached under the item id until the user
     * accepts it (RECEIVE_FILE, FileReceiver) or deletes it.
     */
    private void onFileOffered(FileTransferRequest request) {
        String from = request.getRequestor().asBareJid().toString();
        String conversationId = from.toLowerCase(java.util.Locale.ENGLISH);
        ContentValues values = new ContentValues(7);
        values.put("remote_jid", from);
        values.put("conversation_id", conversationId);
        values.put("type", 4);
        values.put("dir", 2);
        values.put("date", System.currentTimeMillis());
        values.put("acked", 0);
        values.put("text", context.getString(com.cysadex.cp.DTAC_16383.R.string.ft_receiving_file));
        Uri itemUri = getMessageDao().insertRow(values, conversationId);
        if (itemUri == null) {
            return;
        }
        long itemId = android.content.ContentUris.parseId(itemUri);
        ContentValues attachment = new ContentValues(5);
        attachment.put("item_id", itemId);
        attachment.put("external_filename", new File(request.getFileName()).getName());
        attachment.put("mime_type", request.getMimeType());
        attachment.put("file_size", request.getFileSize());
        attachment.put("file_status", 0);
        resolver.insert(IMProvider.attachmentUri, attachment);
        synchronized (FileTransferCache.inboundRequests) {
            FileTransferCache.inboundRequests.put(itemId, request);
        }
        LOG.log(4, "File offered as item " + itemId);
    }

    /** Waits for an outgoing transfer to end, then stores its outcome (2 sent, 3 cancelled, 5 refused, 4 failed). */
    private void awaitOutbound(OutgoingFileTransfer transfer, long attachmentId, long messageId) {
        while (!transfer.isDone()) {
            SystemClock.sleep(200);
        }
        FileTransferCache.onOutboundComplete(messageId);
        FileTransfer.Status status = transfer.getStatus();
        int fileStatus = status == FileTransfer.Status.complete ? 2 : status == FileTransfer.Status.cancelled ? 3
                : status == FileTransfer.Status.refused ? 5 : 4;
        LOG.log(4, "File transfer of message " + messageId + " ended: " + status);
        FileTransferUtil.updateFileStatus(resolver, attachmentId, fileStatus);
    }

    /** The vcard-temp:x:update element announcing the hash of the user's avatar (XEP-0153). */
    public final ExtensionElement buildAvatarExtension() {
        String hash = AppPrefs.getString2("avatarHash");
        StandardExtensionElement.Builder builder = StandardExtensionElement.builder("x", "vcard-temp:x:update");
        if (hash != null && !hash.isEmpty()) {
            builder.addElement("photo", hash);
        }
        return builder.build();
    }

    /** Stores [file] as the avatar of the user's vCard on the server. */
    public final void uploadAvatar(File file) throws java.io.FileNotFoundException, java.net.MalformedURLException, org.jivesoftware.smack.XMPPException.XMPPErrorException {
        synchronized (connectionLock) {
            if (xmppConnection == null) {
                throw new IllegalStateException("No IM connection");
            }
            try (InputStream in = new FileInputStream(file)) {
                byte[] bytes = new byte[(int) file.length()];
                int off = 0;
                int read;
                while (off < bytes.length && (read = in.read(bytes, off, bytes.length - off)) != -1) {
                    off += read;
                }
                VCardManager manager = VCardManager.getInstanceFor(xmppConnection);
                VCard card;
                try {
                    card = manager.loadVCard();
                } catch (org.jivesoftware.smack.XMPPException.XMPPErrorException e) {
                    // A user who never stored a vCard has none: the server answers item-not-found.
                    if (e.getStanzaError().getCondition() != org.jivesoftware.smack.packet.StanzaError.Condition.item_not_found) throw e;
                    card = new VCard();
                }
                card.setAvatar(bytes);
                manager.saveVCard(card);
                AppPrefs.putString2("avatarHash", sha1Hex(bytes));
            } catch (java.io.FileNotFoundException | org.jivesoftware.smack.XMPPException.XMPPErrorException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalStateException("Avatar upload failed", e);
            }
        }
    }

    private static String sha1Hex(byte[] bytes) throws java.security.NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
