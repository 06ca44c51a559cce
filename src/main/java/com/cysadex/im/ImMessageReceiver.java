/*
 * Turns XMPP message stanzas into rows in the app's IM content provider, and also handles hidden
 * control messages and delivery errors. processMessage checks the stanza and passes it to
 * processInboundMessage, which drops archive results, unwraps carbons, filters out room, SMS and
 * subject traffic, and then picks one of three paths. Error stanzas mark the matching outgoing row
 * with a delivery-report state. A body matching ACCESSION_PATTERN is split into a type ID and a
 * payload and sent to fragment, meeting, correlator or group-membership handling. Any other text
 * goes to storeMessage, which inserts or corrects the row and starts a notification coroutine. The
 * SMPP map written by correlator messages is read back when resolving errors, and the fragment
 * table holds partial multipart messages until all parts arrive.
 */
package com.cysadex.im;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.cysadex.cp.DTAC_16383.R;

import io.sentry.android.core.s0;
import io.sentry.android.core.t0;
import io.sentry.android.core.u0;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import max.MediaType;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import max.Analytics;
import max.AnalyticsTracker2;
import max.CallHistory;
import kotlin.reflect.KClass;
import max.ContactAddressUtils;
import org.jxmpp.jid.BareJid;
import max.DiagnosticsCollector;
import max.SendTypes;
import max.IncomingMeetingMessage;
import max.JsonMap;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import max.LogRedactor;
import max.Logger2;
import max.MetricsRecorder;
import max.SerializableHolder;
import max.StringUtils2;
import org.jxmpp.stringprep.XmppStringprepException;
import max.TelephonyRuntime;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.parts.Resourcepart;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.MessageBuilder;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smackx.carbons.packet.CarbonExtension;
import org.jivesoftware.smackx.delay.DelayInformationManager;
import org.jivesoftware.smackx.forward.packet.Forwarded;
import org.jivesoftware.smackx.jiveproperties.JivePropertiesManager;
import org.jivesoftware.smackx.mam.element.MamElements;
import org.jivesoftware.smackx.muc.MultiUserChat;

import com.cysadex.im.frontend.ImFrontend;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;

/**
 * Implements KoinComponent so Koin lookups can fall back to the global context. Because the class
 * is final and does not implement KoinScopeComponent, each instanceof KoinScopeComponent check
 * below takes the root-scope branch.
 */
public final class ImMessageReceiver implements KoinComponent {
    /**
     * Shared logger, used by this class's static helpers as well as its instance methods.
     */
    public static final Logger2 LOG = new Logger2(ImMessageReceiver.class);

    /**
     * The type ID is letters and digits only. The payload after the colon may span lines.
     */
    // guess: MeetingManager writes its hidden messages under the app's own domain ("zoom.accession.cysadex.com:"),
    // the membership notices under the first: both are hidden messages.
    public static final Pattern ACCESSION_PATTERN = Pattern.compile("([a-zA-Z0-9]+)\\.accession\\.(?:metaswitch|cysadex)\\.com:(.*)", Pattern.DOTALL);
    /**
     * Read with find() on a group-membership payload: group 1 is the JID the notice is about and
     * group 2 is the action. Because the action group only allows these four words, for example
     * "JID=a@b&Action=left" gives "a@b" and "left".
     */
    public static final Pattern GROUP_MEMBERSHIP_PATTERN = Pattern.compile("JID=([^&]+)&Action=(joined|left|created|banned)", Pattern.DOTALL);
    /**
     * Must match the whole correlator payload, for example "XMPP_ID=x1&SMPP_ID=s9" gives "x1" and
     * "s9". Neither value may contain '&'.
     */
    public static final Pattern CORRELATOR_PATTERN = Pattern.compile("XMPP_ID=([^&]+)&SMPP_ID=([^&]+)");
    /**
     * Fields must appear in this order. The fragment text is the rest of the payload and may
     * contain '&' or line breaks. For example, "MessageID=m&MessageParts=3&ThisPart=2&Fragment=hi"
     * gives ID "m", 3 parts, part 2 and text "hi".
     */
    public static final Pattern FRAGMENT_PATTERN = Pattern.compile("MessageID=([^&]+)&MessageParts=([^&]+)&ThisPart=([^&]+)&Fragment=(.*)$", Pattern.DOTALL);
    /**
     * Fallback for fragment payloads that lack the numbered fields. Everything after the first
     * "Fragment=" is taken as the whole message.
     */
    public static final Pattern FRAGMENT_ONLY_PATTERN = Pattern.compile("Fragment=(.*)$", Pattern.DOTALL);

    /**
     * Applied with find() to the error's condition text when an error carries the placeholder
     * stanza ID. Group 1 is the SMPP ID that is then looked up in the SMPP map.
     */
    public static final Pattern SMPP_ID_PATTERN = Pattern.compile("id%3A([A-F0-9]+)\\+"); // 'id%3A' + one or more of [0-9A-F] + '+'

    public final Context context;
    public final TelephonyRuntime accountManager;
    public final ImFrontend frontend;
    public final IMProcessor chatManager;
    public final MucManager mucManager;
    /**
     * Writer whose resolver is used directly for conversation queries and updates in storeMessage
     * and updateFragmentedMessage.
     */
    public final ImProviderWriter messageStore;
    /**
     * Resolver taken once from the context in the constructor and used for fragment, SMPP-map,
     * message and attachment queries.
     */
    public final ContentResolver resolver;
    /**
     * Meeting messages are posted to this handler rather than handled on the calling thread.
     */
    public final Handler handler;
    public final MetricsRecorder metrics;
    public final AnalyticsTracker2 analyticsTracker;

    /**
     * Hidden message parsed from a body that matches ACCESSION_PATTERN. typeId selects the handler
     * in processInboundMessage and content is the text after the colon.
     */
    public static final class SecretMessage {
        public final String typeId;
        public final String content;

        public SecretMessage(String typeId, String content) {
            this.typeId = typeId;
            this.content = content;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SecretMessage)) {
                return false;
            }
            SecretMessage that = (SecretMessage) other;
            if (!Intrinsics.areEqual(typeId, that.typeId)) {
                return false;
            }
            if (!Intrinsics.areEqual(content, that.content)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // typeId is not null-checked here because it always comes from a regex group that must
            // match at least one character. content may be null and then adds 0.
            int result = typeId.hashCode() * 31;
            return result + (content == null ? 0 : content.hashCode());
        }

        @Override
        public final String toString() {
            return "SecretMessage(typeId=" + typeId + ", content=" + content + ")";
        }
    }

    /**
     * Picks the time stored for a message and never returns a time later than now. Archived
     * messages use the "archivedTime" property that processInboundMessage copies from a carbon's
     * delay. Other messages use their own delay timestamp. With neither, the current time is used.
     */
    public static Date getMessageDate(Message message, boolean isArchived) {
        Date date = new Date();
        if (isArchived) {
            Object o = JivePropertiesManager.getProperty(message, "archivedTime");
            Date d = (o instanceof Date) ? (Date)o : null;
            // If time is in the future, use current time
            if ((null != d) && (d.getTime() < date.getTime())) {
                date = d;
            }
        } else {
            // Live messages use the delay timestamp and are also capped at now. A stanza delayed
            // until one hour ahead is therefore stamped with the current time.
            Date d = DelayInformationManager.getDelayTimestamp(message);
            if ((null != d) && (d.getTime() < date.getTime())) {
                date = d;
            }
        }

        return date;
    }

    /**
     * Logs the stanza XML with JIDs redacted. The text is cut to its first 1000 characters so
     * large payloads do not flood the log. A null message is logged as the string "null".
     */
    public static void logMessage(Message message, String prefix) {
        CharSequence msgXML = message != null ? message.toXML() : null;
        // The cut is made before redaction, so redaction only sees the first 1000 characters of
        // XML.
        if (msgXML != null && msgXML.length() > 1000) {
            LOG.log(Log.WARN, prefix + LogRedactor.redactXml(msgXML.subSequence(0, 1000).toString()) + "... [truncated]");
        } else {
            LOG.log(Log.WARN, prefix + LogRedactor.redactXml(String.valueOf(msgXML)));
        }
    }

    public ImMessageReceiver(Context context,
                             TelephonyRuntime accountManager,
                             ImFrontend frontend,
                             IMProcessor chatManager,
                             MucManager mucManager,
                             ImProviderWriter messageStore,
                             Handler handler,
                             MetricsRecorder metricsRecorder,
                             AnalyticsTracker2 analyticsTracker)
    {
        this.context = context;
        this.accountManager = accountManager;
        this.frontend = frontend;
        this.chatManager = chatManager;
        this.mucManager = mucManager;
        this.messageStore = messageStore;
        this.handler = handler;
        this.metrics = metricsRecorder;
        this.analyticsTracker = analyticsTracker;
        // The resolver is fetched once here, so the context must be usable at construction time.
        this.resolver = context.getContentResolver();
    }

    /**
     * Saves one received part of a multipart message so later parts can rebuild the full text.
     * part is the zero-based index and messageId is the remote ID of the message row these parts
     * update.
     */
    public final void addFragment(BareJid remoteJid, String messageId, String multipartId, int part, String body, long timestamp) {
        LOG.log(Log.INFO, "Added fragment: " + part + " for MP ID: " + multipartId + " for JID: " + LogRedactor.redactJid(remoteJid));

        ContentValues values = new ContentValues(6);
        values.put("remote_jid", remoteJid.toString());
        values.put("item_id", messageId);
        values.put("multipart_id", multipartId);
        values.put("part", part);
        values.put("body", body);
        values.put("timestamp", timestamp);

        // Rows are addressed by the bare JID, lower-cased with the English locale and URI-encoded.
        // The query and delete in processInboundMessage build the same URI, so all three must use
        // the same form.
        Uri uri = Uri.withAppendedPath(IMProvider.imFragmentUri, Uri.encode(remoteJid.asBareJid().toString().toLowerCase(Locale.ENGLISH)));
        resolver.insert(uri, values);
    }

    /**
     * Builds the column values shared by newly inserted and updated message rows. Direction and
     * ack state depend on whether remoteJid is the signed-in account, which is the case for
     * carbons of messages this account sent elsewhere.
     */
    public final ContentValues createMessageValues(long timestamp, String body, BareJid remoteJid, String roomName, String messageId, boolean isCarbon, boolean isSms) {
        ContentValues values = new ContentValues(9);

        values.put("remote_jid", String.valueOf(remoteJid));
        values.put("conversation_id", roomName);
        // SMS messages get type 5 and all other messages type 0.
        values.put("type", isSms ? 5 : 0);

        // A message whose sender is the local account is stored as direction 1 with delivery state
        // 1. Every other message is direction 2 and gets no delivery_state value here.
        if (isLocalUser(remoteJid)) {
            values.put("dir", 1);
            values.put("delivery_state", 1);
        } else {
            values.put("dir", 2);
        }

        values.put("text", body);
        values.put("date", timestamp);
        // Own messages in a chatroom are pre-acked only when group IM is on. Other non-carbon
        // messages start unacked.
        if (!isCarbon) {
            if (frontend.isGroupImEnabled()) {
                if (IMParticipantStore.Companion.isChatroomJid(roomName) && isLocalUser(remoteJid)) {
                    values.put("acked", 1);
                } else {
                    values.put("acked", 0);
                }
            } else {
                values.put("acked", 0);
            }
        } else {
            // Carbons are always stored acked, and the conversation itself is also marked acked
            // through the chat manager.
            values.put("acked", 1);
            chatManager.markMessageAcked(roomName, true);
        }

        // The stanza ID becomes remote_id, which is the key used later for duplicate checks,
        // corrections, fragment updates and error matching.
        values.put("remote_id", messageId);

        return values;
    }

    /**
     * Compares bare JIDs, so any resource of the signed-in account counts as local. Returns false
     * when there is no connection or no bound user yet.
     */
    public final boolean isLocalUser(Jid jid) {
        boolean result = false;

        if (chatManager.xmppConnection != null && chatManager.xmppConnection.getUser() != null) {
            result = jid.asBareJid().equals((Object) ((chatManager.xmppConnection == null || chatManager.xmppConnection.getUser() == null) ? null : chatManager.xmppConnection.getUser().asBareJid()));
        }

        return result;
    }

    /**
     * Entry point for each received stanza. It drops stanzas with neither a from address nor a
     * partner, and drops everything while IM is unavailable. Every exception from processing is
     * logged and swallowed, so one bad stanza never reaches the caller.
     */
    public final void processMessage(MessageSender sender, Message message, Jid partnerJid) {
        if ((message.getFrom() == null) && (partnerJid == null)) {
            logMessage(message, "Ignore message with no from");
            return;
        }

        if (!frontend.isImAvailable(true)) {
            LOG.log(Log.INFO, "Ignore message received when signed out");
            return;
        }

        try {
            processInboundMessage(sender, message, partnerJid);
        } catch (Throwable e) {
            LOG.error("processMessage failure", e);
        }
    }

    /**
     * Sorts a stanza into ignore, delivery error, hidden control message or ordinary text, and
     * acts on it. The checks run in order, and each filter returns early. remoteJid is the bare
     * JID of the conversation partner, or of the original sender for carbons.
     */
    public final void processInboundMessage(MessageSender sender, Message message, Jid partnerJid) throws IOException {

        // The holder lets the stanza being processed be swapped for the unwrapped carbon while the
        // rest of the method reads a single reference.
        SerializableHolder<Message> ref = new SerializableHolder<>();
        ref.value = message;

        ExtensionElement mamResultElement = message.getExtensionElement("result", "urn:xmpp:mam:2");
        CarbonExtension carbonExtension = CarbonExtension.from(ref.value);
        BareJid remoteJid;
        boolean isCarbon = false;

        // Message archive results are dropped here. This receiver only handles live traffic.
        if (mamResultElement instanceof MamElements.MamResultExtension) {
            logMessage(ref.value, "Ignore archived message");
            return;
        }

        if (carbonExtension != null) {
            // Get the carbon'd message out of the extension
            Forwarded<Message> forwarded = carbonExtension.getForwarded();
            if (forwarded == null) {
                logMessage(ref.value, "Ignore carbon message without a forward");
                return;
            }

            Message innerMessage = forwarded.getForwardedStanza();

            if (innerMessage == null) {
                logMessage(ref.value, "Ignore forwarded carbon none message");
                return;
            }

            // If the carbon had a timestamp in its delay extension, copy it over to the forwarded message
            Date carbonTime = DelayInformationManager.getDelayTimestamp(ref.value);
            // From here on, the forwarded inner message is processed instead of the carbon
            // wrapper.
            ref.value = innerMessage;
            // The wrapper's delay is copied as the "archivedTime" property because carbons are
            // later dated with getMessageDate(..., isCarbon), which reads that property rather
            // than the delay.
            if (null != carbonTime) {
                MessageBuilder builder = innerMessage.asBuilder();
                JivePropertiesManager.addProperty(builder, "archivedTime", carbonTime);
                ref.value = builder.build();
            }

            if (ref.value.getFrom() == null) {
                logMessage(ref.value, "Ignore carbon message with no from");
                return;
            }
            // For carbons, the remote party is taken from the inner message's sender. For a carbon
            // of a message this account sent, that sender is our own JID, which storeMessage later
            // swaps for the recipient.
            remoteJid = ref.value.getFrom().asBareJid();
            isCarbon = true;
        } else {
            // Not a carbon: use the given partner address if there is one, else ask the sender
            if (partnerJid == null || (remoteJid = partnerJid.asBareJid()) == null) {
                remoteJid = sender.getPartnerJid(ref.value);
            }
        }

        // The stanza's to address is read without a null check, so a stanza reaching this point
        // must have a recipient.
        BareJid toJid = ref.value.getTo().asBareJid();
        Message.Type type = ref.value.getType();

        // Stanzas with a MUC user extension or a conference invitation are left to other handlers.
        if ((ref.value.getExtensionElement("x", "http://jabber.org/protocol/muc#user") != null) ||
                (ref.value.getExtensionElement("x", "jabber:x:conference") != null)) {

            // Ignore messages from chatrooms
            u0.k("Ignore MUC message: ", ref.value.getStanzaId(), LOG, 4);
            return;
        }

        // When integrated SMS is off, anything to or from an SMS address is dropped before
        // parsing.
        if (!frontend.isIntegratedSmsEnabled() && (ContactAddressUtils.isSmsAddress(toJid.toString()) || ContactAddressUtils.isSmsAddress(remoteJid.toString()))) {
            LOG.log(Log.INFO, "Ignore SMS message because SMS not enabled");
            return;
        }

        String body = ref.value.getBody();
        String stanzaId = ref.value.getStanzaId();
        LOG.log(Log.INFO, "processMessage " + stanzaId + " : " + LogRedactor.redactJid(sender.getPartnerJid(ref.value)) + " -> " + LogRedactor.redactJid(ref.value.getTo()));

        sender.hashCode();
        Objects.toString(type);

        SecretMessage secretMsg = null;

        Matcher acMatcher;
        // matches() needs the whole body to fit the prefix, so text with anything before it is
        // treated as an ordinary message.
        if (body != null && (acMatcher = ACCESSION_PATTERN.matcher(body)).matches()) {
            // We had a body and it was an accession
            String typeId = acMatcher.group(1);
            String content = acMatcher.group(2);
            secretMsg = new SecretMessage(typeId, content);
        }

        // Messages addressed to the locked resource are only accepted as group membership notices
        if (StringsKt.equals(ref.value.getTo().toString(), String.valueOf(sender.getLockedResource(ref.value)), true) && !isCarbon) {
            // Only a parsed hidden message whose type is "groupmembership" survives a direct
            // address to the locked resource. Plain text and other hidden types are dropped.
            boolean isGroupchat = "groupmembership".equals(secretMsg != null ? secretMsg.typeId : null);
            if (!isGroupchat) {
                logMessage(ref.value, "Ignore unexpected inbound message");
                return;
            }
        }

        // A stanza from a chatroom with no resolved partner is treated as a subject change and
        // ignored.
        if (ref.value.getFrom() != null && IMParticipantStore.Companion.isChatroomJid(ref.value.getFrom().asBareJid().toString()) && (remoteJid == null)) {
            // Ignore subject change events
            logMessage(ref.value, "Ignore subject change message");
            return;
        }

        // Error path: finds the outgoing message this error refers to, records the failure for
        // diagnostics and stores a delivery-report state. Then it adds a summary to the failed-IM
        // list. error is used without a null check, so error stanzas are expected to carry one.
        if (type == Message.Type.error) {
            Message errorMessage = ref.value;
            StanzaError error = errorMessage.getError();
            String remoteId = null;

            String logFrom = LogRedactor.redactJid(errorMessage.getFrom());
            String logTo = LogRedactor.redactJid(errorMessage.getTo());
            LOG.log(Log.INFO, "Message: <stanzaID = " + errorMessage.getStanzaId() + ", From = " + logFrom + ", To = " + logTo + "> " +
                    "Error: " + error + " Condition: " + error.getCondition());

            String mid = errorMessage.getStanzaId();

            // With no stanza ID nothing can be matched. remoteId stays null, the row update is
            // skipped, and only the failed-IM entry is added.
            if (mid == null || mid.length() == 0 ) {
                StanzaError.Condition se = error.getCondition();
                LOG.error("No id on XMPP error message: " + error + " with condition: " + se);

            } else if ("fakexmpp_id".equals(mid)) {
                // Look up the XMPP ID mapped to the SMPP ID in the error text
                Matcher smppIdMatch = SMPP_ID_PATTERN.matcher(error.getConditionText());
                // The SMPP ID is found in the condition text and mapped back to the XMPP ID that
                // an earlier correlator message stored for this partner.
                if (smppIdMatch.find()) {
                    String smppId = smppIdMatch.group(1);

                    Cursor cursor = null;

                    try {
                        // Uses the same lower-cased, encoded bare-JID path that the correlator
                        // case writes to.
                        Uri uri = Uri.withAppendedPath(IMProvider.imsmppUri, Uri.encode(remoteJid.asBareJid().toString().toLowerCase(Locale.ENGLISH)));
                        cursor = resolver.query(uri,
                                new String[]{"xmpp_id"},
                                "smpp_id = ?",
                                new String[]{smppId},
                                null);

                        // If several rows share the SMPP ID, only the first one returned is used.
                        if (cursor != null && cursor.moveToFirst()) {
                            remoteId = cursor.getString(0);
                            LOG.log(Log.INFO, "Found XMPP ID: " + remoteId);
                        } else {
                            LOG.error("Failed to find XMPP ID for SMPP ID: " + smppId);
                        }

                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    LOG.error("Failed to find SMPP ID in message");
                }
            } else {
                // Otherwise the error stanza's own ID is the remote ID of the sent message.
                remoteId = mid;
            }

            StanzaError.Condition condition1 = error.getCondition();
            String thread = errorMessage.getThread();

            LOG.log(Log.INFO, " Error type: " + condition1 + " ID: " + mid + " Thread: " + thread);

            String roomName = null;
            // Row lookup and update happen only when a remote ID was found.
            if ((remoteId != null) && (remoteId.length() != 0)) {
                // Map the error condition to the delivery report state
                int deliveryReportErrorState;
                // Maps the five named conditions to states 3 through 7. Every other condition
                // becomes state 2.
                switch (condition1) {
                    case bad_request:
                        deliveryReportErrorState = 3;
                        break;
                    case jid_malformed:
                        deliveryReportErrorState = 4;
                        break;
                    case not_acceptable:
                        deliveryReportErrorState = 5;
                        break;
                    case remote_server_timeout:
                        deliveryReportErrorState = 6;
                        break;
                    case internal_server_error:
                        deliveryReportErrorState = 7;
                        break;
                    default:
                        deliveryReportErrorState = 2;
                        break;
                }

                // dir = 1 restricts the match to messages sent from this account. The same
                // selection is reused in the update below so only that row changes.
                String where = "dir = 1 AND remote_id = ?";
                String[] whereArgs = new String[]{remoteId};
                Uri imUri = Uri.withAppendedPath(IMProvider.imUri, Uri.encode(remoteJid.asBareJid().toString().toLowerCase(Locale.ENGLISH)));
                Cursor cursor = resolver.query(imUri, new String[]{"_id", "text", "conversation_id", "date"}, where, whereArgs, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        roomName = cursor.getString(2);
                        long messageId = cursor.getLong(0);
                        // The update goes to the message's own URI under the conversation read
                        // from the row, not to the partner-based URI used for the lookup.
                        Uri msgUri = ContentUris.withAppendedId(Uri.withAppendedPath(IMProvider.conversationUri, roomName), messageId);

                        // A malformed JID is reported as "Bad DN" and every other condition as
                        // "AMS rejected".
                        String reason = "AMS rejected";
                        if (condition1 == StanzaError.Condition.jid_malformed) {
                            reason = "Bad DN";
                        }

                        // Try to find the size of any attachment
                        long messageSize = 0;
                        // Stays NONE when there is no attachment row or its MIME type is null. Any
                        // MIME type other than video, audio or image becomes UNKNOWN.
                        MediaType mediaType = MediaType.NONE;
                        Cursor cursor3 = resolver.query(ContentUris.withAppendedId(IMProvider.attachmentImUri, cursor.getLong(0)),
                                new String[]{"_id", "mime_type"},
                                null,
                                null,
                                null);
                        if (cursor3 != null) {
                            try {
                                if (cursor3.moveToFirst()) {
                                    // Only the first attachment row counts. Its stream size is
                                    // added to the text length for the reported message size.
                                    messageSize = IMProcessor.FileTransferUtil.getStreamSize(context, ContentUris.withAppendedId(IMProvider.attachmentUri, cursor3.getLong(0)));
                                    String mimeType = cursor3.getString(1);
                                    if (mimeType != null) {
                                        // The prefix checks are made in the order video, audio,
                                        // image, so "audio/ogg" gives AUDIO and "application/pdf"
                                        // gives UNKNOWN.
                                        if (StringUtils2.startsWithMatch(mimeType, "video/", false)) {
                                            mediaType = MediaType.VIDEO;
                                        } else if (StringUtils2.startsWithMatch(mimeType, "audio/", false)) {
                                            mediaType = MediaType.AUDIO;
                                        } else if (StringUtils2.startsWithMatch(mimeType, "image/", false)) {
                                            mediaType = MediaType.IMAGE;
                                        } else {
                                            mediaType = MediaType.UNKNOWN;
                                        }
                                    }
                                }
                            } finally {
                                cursor3.close();
                            }
                        }

                        // Resolve the diagnostics collector from Koin
                        Scope scope;
                        KClass collectorClass;
                        if ((Object) this instanceof KoinScopeComponent) {
                            scope = ((KoinScopeComponent) (Object) this).getScope();
                            collectorClass = Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class);
                        } else {
                            scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
                            collectorClass = Reflection.getOrCreateKotlinClass(DiagnosticsCollector.class);
                        }
                        // The collector is fetched from Koin each time an error is handled, not
                        // held in a field.
                        DiagnosticsCollector collector = (DiagnosticsCollector) scope.get(collectorClass, null, null);
                        // The message text is assumed to be non-null here. For example, a
                        // 12-character text with a 3000-byte attachment is reported as size 3012.
                        int textLength = cursor.getString(1).length();
                        long sentTime = cursor.getLong(3);
                        JsonMap details = new JsonMap(4);
                        details.put("err", reason);
                        details.put("st", sentTime);
                        collector.reportMessageFailed(textLength + messageSize, mediaType, details);

                        ContentValues values = new ContentValues(1);
                        values.put("delivery_report", deliveryReportErrorState);

                        // Exactly one updated row is the expected outcome. Zero or several rows
                        // are logged as errors but not treated as failures.
                        int rowsUpdated = resolver.update(msgUri, values, where, whereArgs);
                        if (rowsUpdated == 1) {
                            LOG.log(Log.INFO, "Marked message " + remoteId + " with error " + condition1 + " (" + deliveryReportErrorState + ")");
                        } else if (rowsUpdated > 1) {
                            LOG.error("Multiple (" + rowsUpdated + ") messages updated! Id: " + mid + " Remote ID: " + remoteId + " Error: " + condition1 + " State: " + deliveryReportErrorState);
                        } else {
                            LOG.error("Failed to update message for error: " + condition1 + " ID: " + mid + " Remote ID: " + remoteId);
                        }
                    } else {
                        LOG.error("Failed to find message for error: " + condition1 + " ID: " + mid + " Remote ID: " + remoteId);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }

            // Entry format is "<conversation or partner> $<thread> <condition>". The conversation
            // is used when the row was found, otherwise the partner JID.
            String errorInfo = ((roomName != null) ? roomName : remoteJid) + " " + "$" + thread + " " + condition1;

            CallHistory.FAILED_IMS.add(errorInfo);
        } else {
            // Ordinary and hidden messages need a non-empty body and a chat, groupchat or normal
            // type. Headline messages and empty bodies are dropped silently.
            if (body == null ||
                    body.length() == 0 ||
                    !SetsKt.setOf(new Message.Type[]{Message.Type.chat, Message.Type.groupchat, Message.Type.normal}).contains(type)) {
                return;
            }
            // SMS status comes from either address, just as in the earlier SMS filter.
            boolean isSms = ContactAddressUtils.isSmsAddress(toJid.toString()) || ContactAddressUtils.isSmsAddress(remoteJid.toString());

            if (secretMsg != null) {
                Message msg = ref.value;
                String ID = secretMsg.typeId;
                String data = secretMsg.content;

                // Only the text before the first "Fragment=" is used for a fragment body, and
                // other bodies are cut to their first 1000 characters.
                if ("fragment".equals(ID) && (body != null)) {
                    String[] params = new Regex("Fragment=").split(body, 2).toArray(new String[0]);
                    u0.k("body ", params.length == 0 ? "" : io.sentry.util.o.f(params[0], "Fragment=###"), LOG, 4);
                } else if ((body != null) && (body.length() >= 1000)) {
                    t0.h("body ", body.substring(0, 1000), "...[truncated]", LOG, 4);
                } else {
                    u0.k("body ", body, LOG, 4);
                }

                // Dispatches on the hidden type ID. Unknown IDs are logged and the message is
                // dropped, not stored as text.
                switch (ID) {
                    case "fragment": {
                        // find() is used, so the numbered fields may follow other text in the
                        // payload. A payload with no numbered fields drops to the
                        // FRAGMENT_ONLY_PATTERN branch.
                        Matcher fragmentMatch = FRAGMENT_PATTERN.matcher(data);
                        if (fragmentMatch.find()) {
                            String multiPartId = null;
                            int numParts = -1;
                            int partNum = -1;

                            try {
                                multiPartId = fragmentMatch.group(1);
                                // Non-numeric counts throw NumberFormatException, which skips the
                                // rest and reaches the format error log after the try.
                                numParts = Integer.parseInt(fragmentMatch.group(2));
                                partNum = Integer.parseInt(fragmentMatch.group(3));
                                String fragment = fragmentMatch.group(4);

                                // Valid input has 1 <= partNum <= numParts, with partNum still
                                // one-based here. For example, part 4 of 3 or part 0 is rejected
                                // and not stored.
                                if ((partNum > numParts) || (numParts < 1) || (partNum < 1)) {
                                    LOG.error("Unexpected multi-part message number: " + "mpId = " + multiPartId + ", numParts = " + numParts + ", partNum = " + partNum);

                                } else if (numParts == 1) {
                                    // A single-part message is stored directly
                                    storeMessage(sender, msg, fragment, remoteJid, toJid, isCarbon, true);

                                } else {
                                    // Stored part numbers are zero based while the received one is one based
                                    partNum -= 1;

                                    // assemble all of the received parts
                                    Map<Integer, String> partMap = new TreeMap<>();
                                    // partMap starts with the current fragment. The TreeMap keeps
                                    // parts in index order for joining.
                                    partMap.put(partNum, fragment);

                                    // The stanza ID is used only if no earlier fragment is stored.
                                    // Otherwise the stored item_id replaces it so every part
                                    // updates the row made by the first arrival.
                                    String messageId = msg.getStanzaId();
                                    boolean isFirst = true;

                                    // Counts the current part plus each stored row within range.
                                    // Stored indexes outside 0..numParts-1 are skipped and not
                                    // counted.
                                    int partsReceived = 1;
                                    Cursor cursor0 = resolver.query(Uri.withAppendedPath(IMProvider.imFragmentUri, Uri.encode(remoteJid.asBareJid().toString().toLowerCase(Locale.ENGLISH))),
                                            new String[]{"part", "body", "item_id"},
                                            "multipart_id = ?",
                                            new String[]{multiPartId},
                                            null);
                                    if (cursor0 != null) {
                                        try {
                                            while (cursor0.moveToNext()) {
                                                int storedPart = cursor0.getInt(0);
                                                // Stored parts are zero-based, so the valid range is
                                                // 0 to numParts - 1.
                                                if (storedPart < 0 || storedPart >= numParts) {
                                                    continue;
                                                }
                                                partMap.put(storedPart, cursor0.getString(1));
                                                messageId = cursor0.getString(2);
                                                partsReceived++;
                                                isFirst = false;
                                            }
                                        } finally {
                                            cursor0.close();
                                        }
                                    }

                                    String message0 = null;

                                    // Joins the parts in index order and puts the ellipsis string
                                    // wherever indexes are missing. With 3 parts and only index 1
                                    // known: partIndex 1 > 0 adds an ellipsis, then the part, then
                                    // nextIndex 2 < 3 adds a trailing ellipsis, giving "…p1…".
                                    StringBuilder builder = new StringBuilder();
                                    int nextIndex = 0;
                                    for (Map.Entry<Integer, String> entry : partMap.entrySet()) {
                                        int partIndex = entry.getKey();
                                        String part = entry.getValue();
                                        if (part == null) {
                                            continue;
                                        }
                                        // nextIndex is the index just after the last joined part.
                                        // A gap before this part becomes one ellipsis, however
                                        // many parts are missing.
                                        if (partIndex > nextIndex) {
                                            String ellipsis = context.getResources().getString(R.string.chat_ellipsis);
                                            builder.append(ellipsis);
                                        }
                                        builder.append(part);
                                        nextIndex = partIndex + 1;
                                    }
                                    // Missing parts at the end add one trailing ellipsis.
                                    if (nextIndex < numParts) {
                                        String ellipsis = context.getResources().getString(R.string.chat_ellipsis);
                                        builder.append(ellipsis);
                                    }

                                    message0 = builder.toString();
                                    // Once the count reaches numParts, the stored fragments are
                                    // deleted and the current one is never saved. Otherwise the
                                    // current one is saved with its zero-based index.
                                    if (partsReceived == numParts) {
                                        // All fragments have been received so delete them
                                        int rows = resolver.delete(Uri.withAppendedPath(IMProvider.imFragmentUri, Uri.encode(remoteJid.asBareJid().toString().toLowerCase(Locale.ENGLISH))),
                                                "multipart_id = ?", new String[]{multiPartId});

                                        LOG.log(Log.INFO, "Deleted " + rows + " with MP ID: " + multiPartId + " for JID: " + LogRedactor.redactJid(remoteJid));
                                    } else {
                                        addFragment(remoteJid, messageId, multiPartId, partNum, fragment, System.currentTimeMillis());
                                    }

                                    // isFirst is true only when no stored fragment for this
                                    // multipart ID was read, so the first arrival, whatever its
                                    // number, creates the message row.
                                    if (isFirst) {
                                        // This is the first part so we need to create the message
                                        String roomName = sender.getRoomName(String.valueOf(remoteJid));
                                        Date date = getMessageDate(msg, false);

                                        // Create a new message row
                                        long timestamp = date.getTime();
                                        // Fragmented messages are always stored as non-carbon SMS,
                                        // whatever the addresses say, and dated from this
                                        // fragment's delay.
                                        ContentValues values = createMessageValues(timestamp, message0, remoteJid, roomName, messageId, false, true);
                                        messageStore.insertRow(values, roomName);
                                        LOG.log(Log.INFO, "Added fragmented message: " + messageId);
                                    } else {
                                        // Later arrivals rewrite the existing row with the newer
                                        // joined text. Passing whether this was the final part
                                        // makes the update trigger the notification only once.
                                        updateFragmentedMessage(sender, msg, message0, messageId, remoteJid, partsReceived == numParts);
                                    }
                                }
                                // Every parsed fragment returns here, including rejected numbers,
                                // so the format error below is only reached after a
                                // NumberFormatException.
                                return;
                            } catch (NumberFormatException e) {
                                // Reported below as a bad format
                            }

                            LOG.error("Unexpected multi-part message format: " + "mpId = " + multiPartId + ", numParts = " + numParts + ", partNum = " + partNum);

                        } else {
                            // With no numbered fields, the text after "Fragment=" is stored as one
                            // complete SMS message.
                            Matcher tmp = FRAGMENT_ONLY_PATTERN.matcher(data);   // Just incase it's missing something
                            if (tmp.find()) {
                                storeMessage(sender, msg, tmp.group(1), remoteJid, toJid, isCarbon, true);
                                return;
                            }

                            LOG.error("Failed to find fragment for message: " + "StanzaID = " + msg.getStanzaId() + ", " + "From = " + LogRedactor.redactJid(msg.getFrom()) + ", " + "To = " + LogRedactor.redactJid(msg.getTo()));
                        }
                        break;
                    }
                    case "zoom": {
                        // The date is taken from "archivedTime" for carbons and from the delay
                        // otherwise.
                        Date date = getMessageDate(msg, isCarbon);
                        // Meeting messages are handed to IncomingMeetingMessage on the handler
                        // with the parsed secret, date and carbon flag, and are not stored here.
                        handler.post(new IncomingMeetingMessage(this, sender, secretMsg, date, isCarbon));
                        break;
                    }
                    case "correlator": {
                        // matches() requires the payload to be exactly the two fields with nothing
                        // around them.
                        Matcher corrMatch = CORRELATOR_PATTERN.matcher(data);
                        if (corrMatch.matches()) {
                            String xmppId = corrMatch.group(1);
                            String smppId = corrMatch.group(2);
                            LOG.log(Log.INFO, "Added map for XMPP ID: " + xmppId + " SMPP ID: " + smppId + " for JID: " + LogRedactor.redactJid(remoteJid));

                            ContentValues values = new ContentValues(3);
                            values.put("remote_jid", remoteJid.toString());
                            values.put("xmpp_id", xmppId);
                            values.put("smpp_id", smppId);

                            // Maps are written under the partner's lower-cased bare JID. The
                            // fakexmpp_id error lookup reads them from the same path.
                            Uri uri = Uri.withAppendedPath(IMProvider.imsmppUri, Uri.encode(remoteJid.asBareJid().toString().toLowerCase(Locale.ENGLISH)));

                            resolver.insert(uri, values);
                        } else {
                            LOG.error("Correlator failed to match expected format from ".concat(LogRedactor.redactJid(remoteJid)));
                        }
                        break;
                    }
                    case "groupmembership": {
                        // Log the membership payload
                        io.sentry.util.o.j(LogRedactor.Companion, data, LOG);

                        // Membership notices come from a room. The room member who sent the notice
                        // is carried in the from address's resource, and the member the notice is
                        // about is carried in the JID field.
                        Matcher groupMatch = GROUP_MEMBERSHIP_PATTERN.matcher(data);
                        if (groupMatch.find()) {
                            MucManager.Action action = null;
                            try {
                                String actionStr = groupMatch.group(2);
                                // The regex only admits four action words, so valueOf fails only
                                // if the enum lacks one of them. The message is then logged and
                                // dropped.
                                action = MucManager.Action.valueOf(actionStr);
                            } catch (IllegalArgumentException e) {
                                u0.k("Unknown group membership type ", e.getMessage(), LOG, 5);
                                return;
                            }

                            // date0 is the delay timestamp, used only when it is not later than
                            // now. delayed is set whenever a delay exists, even one in the future.
                            Date date0 = DelayInformationManager.getDelayTimestamp(msg);
                            Date date = new Date();
                            if (date0 != null && !date0.after(date)) {
                                date = date0;
                            }

                            Jid fromJid = null;
                            try {
                                // The resource of the room address is parsed as a bare JID of the
                                // member who sent the notice. An unparsable resource drops the
                                // notice.
                                Resourcepart resource = msg.getFrom().getResourceOrEmpty();
                                fromJid = JidCreate.bareFrom(resource.toString());
                            } catch (XmppStringprepException e) {
                                LOG.error("From Jid not in expected format \"chatroom@blah.com/user@blah.com/client-id\": " + LogRedactor.redactJid(msg.getFrom()) + " " + e.getMessage());
                                return;
                            }

                            Jid aboutJid = null;
                            try {
                                aboutJid = JidCreate.bareFrom(groupMatch.group(1));
                            } catch (XmppStringprepException e) {
                                s0.g("Object Jid could not be parsed: ", e.getMessage(), LOG);
                                return;
                            }

                            // The sender must be a MucMessageSender, so this case assumes
                            // membership notices only come through room senders.
                            MultiUserChat muc = ((MessageSender.MucMessageSender) sender).muc;
                            String origin = msg.getStanzaId();
                            final boolean delayed = (date0 != null);

                            Logger2 mucLog = MucManager.LOG;
                            mucLog.log(Log.INFO, "Handle group membership message for muc " + LogRedactor.redactMuc(muc) + ", type: " + action + " from: " + LogRedactor.redactJid(fromJid) + " about: " + LogRedactor.redactJid(aboutJid));

                            // Without a bound user, neither isUs nor isAboutUs can be true, so
                            // notices about ourselves are handled like notices about others.
                            EntityFullJid ourJid = mucManager.connection.getUser();
                            if (ourJid == null) {
                                mucLog.log(Log.WARN, "No jid for this user may not parse messages about this user correctly");
                            }

                            boolean isUs = ourJid != null && fromJid.equals(ourJid.asBareJid());
                            boolean isAboutUs = ourJid != null && aboutJid.equals(ourJid.asBareJid());
                            int type0 = -1;

                            // Notices of room creation record nothing.
                            if (MucManager.Action.created == action) {
                                return;
                            } else if (MucManager.Action.banned == action) {
                                // A live ban of this account leaves the room. A ban replayed with
                                // a delay only records event 9 so history does not cause a second
                                // leave.
                                if (isAboutUs) {
                                    if (!delayed) {
                                        mucManager.leaveRoom(muc, true, false, false);
                                    }
                                    type0 = 9;
                                } else {
                                    // A ban of someone else is recorded as event 10 when we sent
                                    // it and 8 otherwise. The member list is then updated with the
                                    // ban flag set.
                                    if (isUs) {
                                        type0 = 10;
                                    } else {
                                        type0 = 8;
                                    }
                                    mucManager.updateMember(muc.getRoom(), muc, date, MucManager.getNickname(muc), true);
                                }
                            } else if (isAboutUs) {
                                // Joins and leaves about ourselves are not recorded
                                return;
                            } else if (MucManager.Action.joined == action) {
                                // For joins and leaves, the event is recorded against the member
                                // concerned, so fromJid is replaced by aboutJid. Joins also
                                // refresh the member list.
                                mucManager.updateMember(muc.getRoom(), muc, date, MucManager.getNickname(muc), false);
                                fromJid = aboutJid;
                                type0 = 1;
                            } else if (MucManager.Action.left == action) {
                                fromJid = aboutJid;
                                type0 = 4;
                            }

                            // Only actions that set an event type write a row. The stanza ID is
                            // passed as the origin of the event.
                            if (type0 > 0) {
                                mucManager.participantStore.insertMessage(fromJid.toString(), aboutJid.toString(), muc.getSubject(), muc.getRoom().toString(), type0, date, origin);
                            }
                        } else {
                            s0.g("Bad group hidden message ", LogRedactor.redactText(data), LOG);
                        }
                        break;
                    }
                    default:
                        LOG.error("Unknown Message Type ID: ".concat(ID));
                        break;
                }
            } else {
                storeMessage(sender, ref.value, body, remoteJid, toJid, isCarbon, isSms);
            }
        }
    }

    /**
     * Writes one text message to the conversation chosen by the sender. It handles corrections and
     * duplicate stanza IDs, records metrics and analytics, and starts the notification coroutine
     * for new, non-carbon messages.
     */
    public final void storeMessage(MessageSender sender, Message message, String body, BareJid remoteJid, BareJid toJid, boolean isCarbon, boolean isSms) throws IOException {
        BareJid remoteJid1 = remoteJid;
        // For a carbon of our own sent message, the conversation is chosen by the recipient. The
        // values still use the original remoteJid, so the row is stored as direction 1.
        if (isCarbon) {
            BareJid ownJid = chatManager.xmppConnection.getUser().asBareJid();
            if (remoteJid.equals(ownJid)) {
                remoteJid1 = toJid;
            }
        }

        // body must be non-null here. Callers only pass non-empty bodies or regex groups.
        int bodyLen = body.length();
        s0.f("Received message len ", bodyLen, LOG, 4);
        Analytics.logEvent((Analytics) ((Object) this instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) this).getScope() : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null), "IM receive message", "message length", bodyLen);

        metrics.recordReceived();

        // The conversation ID comes from the sender and may be a chatroom JID. The analytics
        // branch and createMessageValues both test for that.
        String roomName = sender.getRoomName(String.valueOf(remoteJid1));
        Date date = getMessageDate(message, isCarbon);

        // Create a new message row
        long timestamp = date.getTime();

        // SMS is tracked with type 3, chatroom conversations with type 2 and all others with type
        // 1.
        if (isSms) {
            analyticsTracker.tracker.track("IM - Receive message", Collections.singletonMap("Type", SendTypes.nameOf(3)));
        } else {
            if (IMParticipantStore.Companion.isChatroomJid(roomName)) {
                analyticsTracker.tracker.track("IM - Receive message", Collections.singletonMap("Type", SendTypes.nameOf(2)));
            } else {
                analyticsTracker.tracker.track("IM - Receive message", Collections.singletonMap("Type", SendTypes.nameOf(1)));
            }
        }

        ContentValues values = createMessageValues(timestamp, body, remoteJid, roomName, message.getStanzaId(), isCarbon, isSms);

        // The message correction extension marks an edit, but the edit replaces the newest
        // incoming message in the conversation, not a row chosen by an ID in the stanza.
        boolean isAmend = message.getExtension("urn:xmpp:message-correct:0") != null;
        if (isAmend) {
            // Correct the latest received message, or treat this as a new one if there is none
            Logger2 storeLog = ImProviderWriter.LOG;
            Uri uri = Uri.withAppendedPath(IMProvider.conversationUri, roomName);
            // The limit clause is added to the sort order so that only the latest direction-2 row
            // is returned.
            Cursor cursor = messageStore.resolver.query(uri, new String[]{"remote_id"}, "dir=?", new String[]{String.valueOf(2)},
                    "date desc limit 1");
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    String[] args = new String[]{cursor.getString(0)};
                    // The new values, including the new remote_id, overwrite the old row, which is
                    // flagged as edited.
                    values.put("edited", Boolean.TRUE);
                    storeLog.log(Log.INFO, "Correct existing message " + args[0] + " updated "
                            + messageStore.resolver.update(uri, values, "remote_id=?", args) + " rows");
                    // If no earlier incoming message exists, isAmend is cleared so the correction
                    // falls through to a normal insert.
                    isAmend = true;
                } else {
                    storeLog.log(Log.INFO, "No message to correct, so treat as new message");
                    isAmend = false;
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // A stanza ID already present in this conversation is treated as a duplicate and not
        // inserted again. Stanzas without an ID are never treated as duplicates.
        boolean isDup = false;
        if (!isAmend) {
            String stanzaId = message.getStanzaId();
            if (stanzaId != null) {
                Uri uri = Uri.withAppendedPath(IMProvider.conversationUri, roomName);
                Cursor cursor = messageStore.resolver.query(uri, new String[]{"remote_id"}, "remote_id=?", new String[]{stanzaId}, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            ImProviderWriter.LOG.log(Log.WARN, "Detected duplicate message, remote ID " + stanzaId + ", conversation ID "
                                    + LogRedactor.redactText(roomName));
                            isDup = true;
                        }
                    } finally {
                        cursor.close();
                    }
                }
            }
            // Corrections never reach this insert because they updated an existing row.
            if (!isDup) {
                messageStore.insertRow(values, roomName);
            }
        }
        // Carbons and duplicates raise no notification. Inserted messages and applied corrections
        // do, through a coroutine in the chat manager's scope.
        if (!isCarbon && !isDup) {
            BuildersKt.launch(chatManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HandleMessageNotifyContinuation(chatManager, remoteJid, roomName, isSms, null));
        }
    }

    /**
     * Koin lookups use the global context.
     */
    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Rewrites the row for a multipart message whose first part was already stored. The row is
     * found by remote_id, which is the ID carried in the stored fragments. Values are rebuilt as
     * non-carbon SMS and dated from the current fragment.
     */
    public final void updateFragmentedMessage(MessageSender sender, Message message, String body, String messageId, BareJid jid, boolean lastPart) {
        String roomName = sender.getRoomName(String.valueOf(jid));
        Date date = getMessageDate(message, false);
        ContentValues values = createMessageValues(date.getTime(), body, jid, roomName, messageId, false, true);
        Uri uri = Uri.withAppendedPath(IMProvider.conversationUri, roomName);
        // The update selects the row by remote_id alone within the conversation, and the row count
        // is not checked.
        messageStore.resolver.update(uri, values, "remote_id=?", new String[]{messageId});
        LOG.log(Log.INFO, "Updated fragmented message: ".concat(messageId));

        // The notification fires only for the final part, so a multipart message alerts once after
        // it is complete.
        if (lastPart) {
            // Notify once the last part has arrived
            BuildersKt.launch(chatManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HandleMessageNotifyContinuation(chatManager, jid, roomName, true, null));
        }
    }
}
