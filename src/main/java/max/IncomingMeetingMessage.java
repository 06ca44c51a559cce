/*
 * Handles one incoming instant message that carries a meeting action as JSON. The message is
 * dropped when there is no meeting manager, when it was sent more than 9 seconds ago, when it is
 * addressed to another user, or when it is a carbon of anything but Accept or Reject. Otherwise it
 * builds a meeting identity from the payload, may post a chat log entry, and passes the action to
 * the matching MeetingManager handler. Malformed JSON is logged, not thrown.
 */
package max;

import android.net.Uri;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.cysadex.im.ImMessageReceiver;
import com.cysadex.im.MessageSender;

public final class IncomingMeetingMessage implements Runnable {
	public final ImMessageReceiver processor;
	public final MessageSender account;
	public final ImMessageReceiver.SecretMessage messageData;
	public final Date sentTime;
	public final boolean isCarbon;

	public IncomingMeetingMessage(ImMessageReceiver processor,
			MessageSender account,
			ImMessageReceiver.SecretMessage messageData,
			Date sentTime,
			boolean isCarbon) {
		this.processor = processor;
		this.account = account;
		this.messageData = messageData;
		this.sentTime = sentTime;
		this.isCarbon = isCarbon;
	}

	@Override
	public void run() {
		MeetingManager meetingManager = processor.accountManager.getMeetingManager();
		if (meetingManager != null) {
			Logger logger = MeetingManager.LOG;
			String jsonStr = messageData.content;
			JSONObject json;
			String mailTo;
			String subMessage = "";
			int msgVersion = 2; // Unversioned messages always use version 2.

			// Age is now minus the sender's timestamp in milliseconds: a message sent 9001 ms ago
			// is dropped, and one sent 9000 ms ago is handled.
			long now = System.currentTimeMillis();
			long sent = sentTime.getTime();

			// If message is sent more than 9s ago
			if (now - sent > (10000 - 1000)) {
				logger.log(4, "Ignore message as it has arrived too late." +
						" Sent at " + sent);
				return;
			}

			try {
				json = new JSONObject(jsonStr);

				logger.log(4, "Handle message: "
						+ LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, json));

				{
					Object toField = json.get("To");
					// A missing To throws JSONException, which is logged below; a To that is not a
					// string becomes null and fails the match.
					String to = (toField instanceof String) ? (String) toField : null;
					String me = meetingManager.getLocalUserId();

					// Discard messages addressed to someone else.
					if (!me.equalsIgnoreCase(to)) {
						logger.warn("This message was not intended for us."
								+ " Not handling message."
								+ " This address: " + LogRedactor.redactValue(me)
								+ " Message sent to: " + LogRedactor.redactValue(to)
						);
						return;
					}
				}

				// optString and optBoolean default to "" and false, so a missing Action reaches
				// the unrecognised branch and a missing Ack counts as no ack.
				String action = json.optString("Action", "");
				boolean requestAck = json.optBoolean("Ack");

				mailTo = json.optString("From");

				String strMsgVersion = json.optString("Version", "");
				// A missing or non-numeric Version, e.g. "" or "2a", fails to parse and leaves
				// msgVersion at 2.
				try {
					msgVersion = Integer.parseInt(strMsgVersion);
				} catch (NumberFormatException e) {
					logger.warn(("Unable to parse version: " + strMsgVersion));
				}

				// Message carbons are only handled for Accept and Reject.
				if (!("Accept".equals(action) || "Reject".equals(action))) {
					if (isCarbon) {
						logger.log(4, "Ignore message carbon");
						return;
					}
				}

				// A missing Payload throws JSONException, which the outer catch logs.
				JSONObject payload = (JSONObject) json.get("Payload");

				// A payload with a join URL but no ID is a Teams meeting, identified by
				// the last path segment of the join URL.
				final boolean isTeamsPayload = payload.has("joinURL") && !payload.has("ID");
				Meeting.Identity meetingRef;
				if (isTeamsPayload) {
					String joinUrl = payload.optString("joinURL");
					Uri joinUri = Uri.parse(joinUrl);
					// A join URL with no path segments gives a null segment, which becomes an
					// empty id.
					String id = Objects.toString(joinUri.getLastPathSegment(), "");
					meetingRef = new Meeting.Identity.ByJoinUrl(id, joinUrl);
				} else {
					meetingRef = new Meeting.Identity.ById(payload.optString("ID"));
				}

				// Non-ack messages are logged to the chat for Teams payloads only when the
				// setting is on, and for other payloads only when it is off.
				if (isTeamsPayload) {
					if (!requestAck && meetingManager.getSettings().isTeamsEnabled()) {
						sendMessageLog(meetingManager, meetingRef, action, mailTo);
					}
				} else {
					if (!requestAck && !meetingManager.getSettings().isTeamsEnabled()) {
						sendMessageLog(meetingManager, meetingRef, action, mailTo);
					}
				}

				boolean autoAccept = false;

				// Accept, Reject, HostJoined and Joined go to static handlers that get only the
				// meeting id, while Invite gets the full identity and the account.
				switch (action) {
					case "Accept":
						MeetingManager.handleAccept(meetingRef.getId(), mailTo,
								msgVersion, requestAck);
						break;

					case "Cancel":
						meetingManager.handleCancel(meetingRef.getId(), mailTo,
								requestAck);
						break;

					case "Invite":
						// Both flags are read only for Invite and default to false when absent.
						autoAccept = json.optBoolean("AutoAccept");
						boolean speakInvite = json.optBoolean("CallUplift");

						meetingManager.handleInvite(account, meetingRef, mailTo,
								requestAck, autoAccept, speakInvite,
								msgVersion);
						break;

					case "Reject":
						MeetingManager.handleReject(meetingRef.getId(), mailTo,
								requestAck);
						break;

					case "HostJoined":
						MeetingManager.handleHostJoined(meetingRef.getId(),
								mailTo, requestAck);
						break;

					case "Joined":
						MeetingManager.handleJoined(meetingRef.getId(), mailTo,
								requestAck);
						break;

					default:
						logger.warn("JSON included unrecognised action: "
								+ LogRedactor.redactJsonRoot(LogRedactor.INSTANCE, json));
						break;
				}
			} catch (JSONException e) {
				logger.error("Unable to parse JSON", e);
			}
		} else {
			ImMessageReceiver.LOG.log(5, "No meeting processor." +
					" Message will not be handled.");
		}
	}

	/**
	 * Sends a chat message for this meeting, action and sender through the account stored with
	 * this message.
	 */
	private void sendMessageLog(MeetingManager meetingManager, Meeting.Identity ref, String action, String mailTo) {
		LogRedactor.redactValue(mailTo);
		meetingManager.sendChatMessage(account, ref, action, true,
				mailTo, null);
	}

}
