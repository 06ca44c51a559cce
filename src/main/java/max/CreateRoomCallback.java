/*
 * Handles the result of a connect request by creating a new group chat room when the request
 * succeeded. On success it picks a random room name and checks the server for a clash. It then
 * creates the room with the user's address as nickname, submits its configuration form, sets and
 * stores the subject, registers the room and announces its creation. The callback gets the
 * original result with the room address, or an unable-to-contact-server error with null if no room
 * was made. A failed connect result is passed straight through with a null address.
 */
package max;

import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;

import java.util.Date;
import java.util.Objects;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.RoomInfo;

import com.cysadex.im.IMProcessor;
import com.cysadex.im.MucManager;

import org.jxmpp.jid.EntityBareJid;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;

public final class CreateRoomCallback implements IMProcessor.ConnectResultCallback {
    /**
     * The subject is applied to the new room, stored, and passed when the room is registered.
     */
    public final String subject;
    public final IMProcessor roomManager;
    public final MessageDispatch callback;

    public CreateRoomCallback(IMProcessor roomManager, String subject, MessageDispatch callback) {
        this.roomManager = roomManager;
        this.subject = subject;
        this.callback = callback;
    }

    @Override
    public final void onResult(Result result) {
        boolean success = result.isSuccess();
        MessageDispatch callback = this.callback;
        if (success) {
            MucManager mucManager = roomManager.groupChatManager;
            Logger3 log = MucManager.log;
            EntityFullJid userJid = mucManager.connection.getUser();
            // Counts names found already taken; it only grows on a clash.
            int count = 0;
            MultiUserChat chat;
            for (; ; ) {
                // Each attempt uses "chatroom-" plus eight random characters from Smack's
                // StringUtils.
                String roomName = StringUtils4.concat("chatroom-", StringUtils.randomString(8));
                EntityBareJid roomJid;
                try {
                    // lets the undeclared checked exception be caught
                    if (false) {
                        throw (XmppStringprepException) null;
                    }
                    roomJid = JidCreate.entityBareFrom(mucManager.toRoomAddress(roomName));
                } catch (XmppStringprepException ex) {
                    log.error("getCanonicalRoomName - Failed to create Jid from " + roomName, ex);
                    roomJid = null;
                }
                // A name that cannot become a JID ends the loop with no chat; it is not retried.
                if (roomJid == null) {
                    log.getClass();
                    chat = null;
                    break;
                }
                checked: {
                    lookupFailed: {
                        RoomInfo roomInfo;
                        try {
                            // A lookup that throws leaves the lookup block, and the name is then
                            // used as if free.
                            roomInfo = mucManager.multiUserChatManager.getRoomInfo(roomJid);
                        } catch (Exception ex) {
                            Objects.toString(roomJid);
                            ex.toString();
                            log.getClass();
                            break lookupFailed;
                        }
                        if (roomInfo != null) {
                            // the name is taken; after ten attempts the last name is used anyway
                            if (++count >= 10) {
                                break checked;
                            }
                            continue;
                        }
                    }
                    roomJid.toString();
                    log.getClass();
                }
                chat = mucManager.multiUserChatManager.getMultiUserChat(roomJid);
                try {
                    // lets the undeclared checked exception be caught
                    if (false) {
                        throw (XmppStringprepException) null;
                    }
                    // The room nickname comes from the user's address. A creation error is logged
                    // and ends the attempt with no chat.
                    chat.create(Resourcepart.from(userJid.toString()));
                } catch (XmppStringprepException ex) {
                    LogRedactor.INSTANCE.getClass();
                    String redactedUserJid = LogRedactor.redactJid(userJid);
                    log.error("createRoom " + roomJid + " - could not create resource part from Jid: " + redactedUserJid, ex);
                    chat = null;
                    break;
                } catch (Exception ex) {
                    log.error("createRoom " + roomJid + " - create exception", ex);
                    chat = null;
                    break;
                }

                try {
                    // A failed configuration submit is only logged; setting the subject, storing
                    // it and registering the room still go ahead.
                    chat.sendConfigurationForm(chat.getConfigurationForm().getFillableForm());
                } catch (Exception ex) {
                    log.error("createRoom " + roomJid + " - sendConfigurationForm exception", ex);
                }
                String subject = this.subject;
                mucManager.setSubject(chat, subject, false);
                EntityBareJid room = chat.getRoom();
                LogRedactor.INSTANCE.getClass();
                String redactedSubject = LogRedactor.redactValue(subject);
                log.println(4, "createRoom - setting subject for room " + room + " to " + redactedSubject);
                // The subject is stored with the user's bare JID and the current time before the
                // room is registered and its creation announced.
                mucManager.storeSubject(userJid.asBareJid(), subject, chat, 0, new Date());
                mucManager.addRoom(chat, true, subject, true);
                MucManager.notifyRoomEvent(chat, mucManager.connection.getUser().asBareJid(), MucManager.Action.created);
                // Every path that gets this far leaves the loop with a created chat.
                break;
            }

            // chat is null when the room name could not be parsed or the room could not be created.
            if (chat != null) {
                // The success result is reused as-is and paired with the room's bare JID as a
                // string.
                callback.deliver(result, chat.getRoom().toString());
            } else {
                callback.deliver(Result.ERROR_UNABLE_TO_CONTACT_SERVER, null);
            }
            return;
        }
        // Connect failures skip room creation entirely.
        callback.deliver(result, null);
    }
}
