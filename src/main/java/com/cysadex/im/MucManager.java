package com.cysadex.im;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Reflection;

import max.AnalyticsHolder;
import max.AnalyticsTracker2;
import max.Logger;
import max.Logger3;
import max.Result;
import max.RoomStatusListener;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.Affiliate;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.Jid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.koin.core.context.GlobalContext;

/**
 * Group chats (XEP-0045 rooms named "chatroom-..."): joins the rooms of the signed-in user, keeps
 * GroupChatTable, ParticipantsTable and GroupItemTable in step with them, and sends the hidden
 * membership notices ("groupmembership...:JID=x&Action=y") that ImMessageReceiver turns into
 * group items on every member's device. The user's nickname in a room is their bare address.
 */
public final class MucManager {
    public static final Logger LOG = new Logger(MucManager.class);
    public static final Logger log = LOG;

    /** Membership events, as carried in the hidden notices. */
    public enum Action {
        joined,
        left,
        created,
        banned
    }

    /** status_id of a ParticipantsTable row. */
    public enum ParticipantState {
        invited(1),
        joined(2),
        left(3),
        banned(4);

        public final int code;

        ParticipantState(int code) {
            this.code = code;
        }
    }

    /** GroupChatTable.status: 0 and 1 are inactive (IMParticipantStore.isInactive), 2 active. */
    private static final int ROOM_LEFT = 1;
    private static final int ROOM_ACTIVE = 2;

    public XMPPTCPConnection connection;
    public MultiUserChatManager multiUserChatManager;
    public final IMParticipantStore participantStore;
    public final IMParticipantStore groupChats;
    public final AnalyticsHolder analytics;
    public final AnalyticsTracker2 analyticsManager;
    public final Map<EntityBareJid, MultiUserChat> chats = new ConcurrentHashMap<>();
    public final Map<EntityBareJid, MultiUserChat> mucs = chats;
    /** Handles the messages of every tracked room; set by IMProcessor. */
    public ImMessageReceiver receiver;
    private DomainBareJid mucService;
    private final java.util.concurrent.Executor roomMessages = java.util.concurrent.Executors.newSingleThreadExecutor();

    public MucManager(IMParticipantStore participantStore, AnalyticsHolder analytics, AnalyticsTracker2 analyticsManager) {
        this.participantStore = participantStore;
        this.groupChats = participantStore;
        this.analytics = analytics;
        this.analyticsManager = analyticsManager;
    }

    /** A new connection: rooms are joined again on it, invitations to it are accepted. */
    public final void setConnection(XMPPTCPConnection connection) {
        this.connection = connection;
        this.mucService = null;
        chats.clear();
        multiUserChatManager = MultiUserChatManager.getInstanceFor(connection);
        multiUserChatManager.setAutoJoinOnReconnect(true);
        multiUserChatManager.addInvitationListener((conn, room, inviter, reason, password, message, invitation) -> {
            LOG.log(4, "Invited to " + room.getRoom() + " by " + inviter);
            addRoom(room, false, null, true);
        });
    }

    private static ContentResolver resolver() {
        return ((android.content.Context) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(android.content.Context.class), null, null)).getContentResolver();
    }

    /** The room address of [roomName] on the server's MUC service. */
    public final String toRoomAddress(String roomName) {
        if (mucService == null) {
            try {
                List<DomainBareJid> services = multiUserChatManager.getMucServiceDomains();
                if (!services.isEmpty()) {
                    mucService = services.get(0);
                }
            } catch (Exception e) {
                LOG.error("MUC service discovery failed", e);
            }
            if (mucService == null) {
                mucService = JidCreate.domainBareFromOrThrowUnchecked("conference." + connection.getXMPPServiceDomain());
            }
        }
        return roomName + "@" + mucService;
    }

    /** The tracked room [roomId], or the room object for it when it is a valid room address. */
    public final MultiUserChat findChat(String roomId) {
        EntityBareJid room = JidCreate.entityBareFromOrNull(roomId);
        if (room == null) {
            return null;
        }
        MultiUserChat chat = chats.get(room);
        return chat != null || multiUserChatManager == null ? chat : multiUserChatManager.getMultiUserChat(room);
    }

    /** Listens to [chat] (its messages and our status in it) and remembers it. */
    public final void trackRoom(MultiUserChat chat) {
        if (chats.put(chat.getRoom(), chat) == null) {
            chat.addUserStatusListener(new RoomStatusListener(this, chat));
            chat.addSubjectUpdatedListener((subject, from) -> roomMessages.execute(() -> subjectUpdated(chat, subject, from)));
            // Handled off Smack's listener thread, in order: handling may wait for the room's answers.
            chat.addMessageListener(message -> roomMessages.execute(() -> {
                ImMessageReceiver r = receiver;
                if (r != null) {
                    r.processMessage(new MessageSender.MucMessageSender(chat), message, null);
                }
            }));
        }
    }

    private Resourcepart ownNickname() {
        return Resourcepart.fromOrThrowUnchecked(connection.getUser().asBareJid().toString());
    }

    /** Joins [room], known from the roster or from GroupChatTable, unless it was left. */
    public final void addRoom(EntityBareJid room) {
        String roomId = room.toString();
        if (participantStore.isInactive(roomId)) {
            LOG.log(4, "Not rejoining inactive room " + roomId);
            return;
        }
        MultiUserChat chat = multiUserChatManager.getMultiUserChat(room);
        try {
            if (!chat.isJoined()) {
                chat.join(ownNickname());
            }
        } catch (Exception e) {
            LOG.error("Failed to join " + roomId, e);
            return;
        }
        addRoom(chat, false, chat.getSubject(), false);
    }

    /** Stores [chat] as an active group chat and tracks it; [isNew] also joins it. */
    public final void addRoom(MultiUserChat chat, boolean isOwner, String subject, boolean isNew) {
        String roomId = chat.getRoom().toString();
        if (isNew && !chat.isJoined()) {
            try {
                chat.join(ownNickname());
                if (!isOwner) {
                    // "You joined the chat": the membership notices leave out the user's own joins.
                    storeOwnEvent(chat, 2);
                }
            } catch (Exception e) {
                LOG.error("Failed to join " + roomId, e);
                return;
            }
        }
        ContentResolver resolver = resolver();
        ContentValues values = new ContentValues(3);
        values.put("status", ROOM_ACTIVE);
        if (subject != null) {
            values.put("subject_id", subject);
        }
        Uri roomUri = Uri.withAppendedPath(IMProvider.groupChatUri, roomId);
        if (resolver.update(roomUri, values, null, null) == 0) {
            values.put("group_chat_id", roomId);
            // Not muted: 1 is muted (IMParticipantStore.setMuted, the menus' mute state).
            values.put("notifications_id", 0);
            resolver.insert(IMProvider.groupChatUri, values);
        }
        if (isOwner) {
            participantStore.updateParticipantStatus(ParticipantState.joined.code, roomId, connection.getUser().asBareJid().toString());
        }
        trackRoom(chat);
        // Joined on an invitation: the subject that came before the listener.
        String joinedSubject = chat.getSubject();
        roomMessages.execute(() -> subjectUpdated(chat, joinedSubject, null));
    }

    /** Forgets [room]; [leave] also leaves it, [notify] tells the other members. */
    public final void removeRoom(EntityBareJid room, boolean leave, boolean notify) {
        MultiUserChat chat = chats.remove(room);
        if (chat != null && leave) {
            leaveRoom(chat, true, false, notify);
        }
    }

    public final void leaveRoom(Jid room, boolean inactive, boolean userInitiated) {
        MultiUserChat chat = findChat(room.toString());
        if (chat != null) {
            leaveRoom(chat, inactive, userInitiated, userInitiated);
        }
    }

    /**
     * Leaves [chat]. [inactive] marks the stored group chat left; [userInitiated] gives up the
     * membership too; [notify] tells the other members first.
     */
    public final void leaveRoom(MultiUserChat chat, boolean inactive, boolean userInitiated, boolean notify) {
        String roomId = chat.getRoom().toString();
        LOG.log(4, "Leave " + roomId + " inactive " + inactive + " user " + userInitiated);
        BareJid self = connection != null && connection.getUser() != null ? connection.getUser().asBareJid() : null;
        try {
            if (chat.isJoined()) {
                if (notify && self != null) {
                    notifyRoomEvent(chat, self, Action.left);
                }
                if (userInitiated && self != null) {
                    try {
                        chat.revokeMembership(self);
                    } catch (Exception e) {
                        // A plain member may not change affiliations (the room's owner may): the user still leaves.
                        LOG.error("Could not give up the membership of " + roomId, e);
                    }
                }
                chat.leave();
                if (userInitiated && self != null) {
                    storeOwnEvent(chat, 5); // "You left the chat"
                }
            }
        } catch (Exception e) {
            LOG.error("Failed to leave " + roomId, e);
        }
        chats.remove(chat.getRoom());
        if (inactive) {
            ContentValues values = new ContentValues(1);
            values.put("status", ROOM_LEFT);
            resolver().update(Uri.withAppendedPath(IMProvider.groupChatUri, roomId), values, null, null);
        }
    }

    /** Stores the user's own event of [type] in [chat] as a group item. */
    private void storeOwnEvent(MultiUserChat chat, int type) {
        String self = connection.getUser().asBareJid().toString();
        String roomId = chat.getRoom().toString();
        participantStore.insertMessage(self, self, participantStore.getGroupChatSubject(roomId), roomId, type, new Date(), UUID.randomUUID().toString());
    }

    /** Sets the room subject; [notify] also records the change as a group item. */
    public final void setSubject(MultiUserChat chat, String subject, boolean notify) {
        try {
            chat.changeSubject(subject);
        } catch (Exception e) {
            LOG.error("Failed to set subject of " + chat.getRoom(), e);
            return;
        }
        if (notify) {
            storeSubject(connection.getUser().asBareJid(), subject, chat, 7, new Date()); // "You changed the subject"
        }
    }

    /**
     * A subject the room sends (on joining, or set by another member): stored when it differs from
     * the stored one, with its group item (type 6) when the setter is known (their nickname is
     * their address).
     */
    private void subjectUpdated(MultiUserChat chat, String subject, EntityFullJid from) {
        if (subject == null || subject.equals(participantStore.getGroupChatSubject(chat.getRoom().toString()))) {
            return;
        }
        BareJid by = from == null ? null : JidCreate.bareFromOrNull(from.getResourceOrEmpty().toString());
        if (by != null && by.equals(connection.getUser().asBareJid())) {
            return; // the user's own: stored where it is set
        }
        if (by != null) {
            storeSubject(by, subject, chat, 6, new Date());
            return;
        }
        updateRoomSubject(chat.getRoom().toString(), subject);
    }

    /** Stores [subject] as the subject of the room [roomId]. */
    private void updateRoomSubject(String roomId, String subject) {
        ContentValues values = new ContentValues(1);
        values.put("subject_id", subject);
        resolver().update(Uri.withAppendedPath(IMProvider.groupChatUri, roomId), values, null, null);
    }

    /** Stores [subject] as the room's subject and as a group item of [type] from [from]. */
    public final void storeSubject(BareJid from, String subject, MultiUserChat chat, int type, Date date) {
        String roomId = chat.getRoom().toString();
        updateRoomSubject(roomId, subject);
        participantStore.insertMessage(from.toString(), from.toString(), subject, roomId, type, date, UUID.randomUUID().toString());
    }

    /**
     * Brings ParticipantsTable for [room] in line with the room's affiliations: owners and members
     * are joined; stored participants no longer affiliated are banned when [banned], else left.
     */
    public final void updateMember(EntityBareJid room, MultiUserChat chat, Date date, Resourcepart nickname, boolean banned) {
        String roomId = room.toString();
        Set<String> affiliated = new HashSet<>();
        try {
            List<Affiliate> affiliates = new ArrayList<>(chat.getOwners());
            affiliates.addAll(chat.getMembers());
            for (Affiliate affiliate : affiliates) {
                if (affiliate.getJid() != null) {
                    affiliated.add(affiliate.getJid().asBareJid().toString());
                }
            }
        } catch (Exception e) {
            LOG.error("updateMember " + roomId + " (" + nickname + ") could not read affiliations", e);
            return;
        }
        for (String member : affiliated) {
            participantStore.updateParticipantStatus(ParticipantState.joined.code, roomId, member);
        }
        for (Jid stored : participantStore.getParticipantJids(roomId)) {
            String id = stored.toString();
            if (!affiliated.contains(id)) {
                participantStore.updateParticipantStatus((banned ? ParticipantState.banned : ParticipantState.left).code, roomId, id);
            }
        }
        LOG.log(4, "updateMember " + roomId + " at " + date + ": " + affiliated.size() + " members");
    }

    public static Resourcepart getNickname(MultiUserChat chat) {
        return chat.getNickname();
    }

    private static IMParticipantStore store() {
        return (IMParticipantStore) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(IMParticipantStore.class), null, null);
    }

    public static void updateParticipantState(MultiUserChat chat, Jid participant, ParticipantState state) {
        store().updateParticipantStatus(state.code, chat.getRoom().toString(), participant.asBareJid().toString());
    }

    /** After a failed change, reads [participant]'s affiliation back from the room. */
    public static void resyncParticipant(MultiUserChat chat, Jid participant) {
        BareJid bare = participant.asBareJid();
        ParticipantState state = ParticipantState.left;
        try {
            List<Affiliate> affiliates = new ArrayList<>(chat.getOwners());
            affiliates.addAll(chat.getMembers());
            for (Affiliate affiliate : affiliates) {
                if (affiliate.getJid() != null && bare.equals(affiliate.getJid().asBareJid())) {
                    state = ParticipantState.joined;
                }
            }
        } catch (Exception e) {
            LOG.error("resyncParticipant could not read affiliations of " + chat.getRoom(), e);
            return;
        }
        updateParticipantState(chat, participant, state);
    }

    /** The Result that a failed room operation reports. */
    public static Result toResult(Exception e) {
        if (e instanceof SmackException.NotConnectedException || e instanceof SmackException.NoResponseException) {
            return Result.ERROR_UNABLE_TO_CONTACT_SERVER;
        }
        if (e instanceof XMPPException.XMPPErrorException) {
            StanzaError.Condition condition = ((XMPPException.XMPPErrorException) e).getStanzaError().getCondition();
            if (condition == StanzaError.Condition.item_not_found) {
                return Result.ERROR_NO_GROUP_CHAT;
            }
            if (condition == StanzaError.Condition.jid_malformed) {
                return Result.ERROR_NO_VALID_ROOM_JID;
            }
        }
        return Result.ERROR_UNABLE_TO_CONTACT_SERVER;
    }

    /** Makes [jid] a member of [chat] and invites them. */
    public static void invite(MultiUserChat chat, EntityBareJid jid) {
        try {
            chat.grantMembership(jid);
            chat.invite(jid, chat.getSubject());
            notifyRoomEvent(chat, jid, Action.joined);
        } catch (Exception e) {
            LOG.error("Failed to invite " + jid + " to " + chat.getRoom(), e);
        }
    }

    /** Sends the hidden notice of [action] about [about] to every member of [chat]. */
    public static void notifyRoomEvent(MultiUserChat chat, BareJid about, Action action) {
        try {
            Message notice = chat.buildMessage()
                    .setBody("groupmembership.accession.metaswitch.com:JID=" + about + "&Action=" + action.name())
                    .build();
            chat.sendMessage(notice.asBuilder());
        } catch (Exception e) {
            LOG.error("Failed to send " + action + " notice to " + chat.getRoom(), e);
        }
    }
}
