package max;

/**
 * Each constant has a fixed numeric code. Codes are grouped by range (1-7 general, 101-102
 * incoming calls, 200s chat and meetings, 300s logout, 400s other), so from
 * INCOMING_CALL_NOT_HEADS_UP onward the code and the ordinal differ.
 */
public enum NotificationType {
	/**
	 * Reserved value that is not to be used.
	 */
	DO_NOT_USE_ZERO(0),
	/**
	 * The status bar notification used to inform the user that the application is running in Persistent Mode.
	 */
	PERSISTENT(1),

	/**
	 * A status bar notification to inform the user that a new voicemail or message has arrived
	 */
	NEW_VM_FAX_MSG(2),

	/**
	 * A status bar notification to inform the user that a call has been missed.
	 */
	MISSED_CALL(3),

	/**
	 * Reserved value that is not to be used.
	 */
	DO_NOT_USE_ZOOM_MEETING(4),  

	/**
	 * The status bar notification used when an outgoing call is in progress.
	 */
	CALL_STATE(5),

	/**
	 * The status bar notification is used to report various errors such as failure to make an outgoing call.
	 */
	ERROR(6),

	/**
	 * The status bar notification used to inform the user that she has new voicemail(s).
	 */
	VOICEMAIL(7),
	
	/**
	 * The status bar notification is used to notify of an incoming call when the app is in a
	 * background state and heads-up notifications are not supported.
	 */
	INCOMING_CALL_NOT_HEADS_UP(101),
	
	/**
	 * A heads-up alert to notify of an incoming call when the app is in a background state and
	 * heads-up notifications are supported.
	 */
	INCOMING_CALL_HEADS_UP(102),

	/**
	 * A status bar notification and heads up notification to inform the user that they have
	 * a new chat message.
	 */
	NEW_CHAT_MESSAGE(200),

	/**
	 * A status bar notification to inform the user that they have a roster subscription request.
	 */
	NEW_ROSTER_REQUEST(201),

	/**
	 * A status bar notification to inform the user that they are expected at an outgoing meeting.
	 */
	OUTGOING_MEETING_INVITATION(202),

	/**
	 * A status bar notification to inform the user that they have a new incoming meeting invitation.
	 */
	INCOMING_MEETING_INVITATION(203),

	/**
	 * A heads-up status bar notification to inform the user that they have been logged out
	 * for no discernable reason.
	 */
	LOGOUT_PERMISSIONS_REVOKED(301),
	
	/**
	 * A heads-up status bar notification to inform the user that they have been logged out
	 * for a discernable reason.
	 */
	LOGOUT_INVALID_SIM(391),
	/**
	 * These logout reasons share the 391-395 range with LOGOUT_INVALID_SIM.
	 */
	LOGOUT_UPGRADE_REQUIRED(392),
	LOGOUT_COS_CHANGED(393),
	LOGOUT_ADDITIONAL_ID_CHANGED(394),

	/** A heads-up status bar notification to show if there are legal docs that need to be updated */
	LOGOUT_LEGAL_DOCS_UPDATE_REQUIRED(395),

	/**
	 * A heads-up status bar notification to prompt the user to rate the application
	 */
	APP_RATING(401),

	/**
	 * A status bar notification to indicate that diagnostics are being sent to server
	 */
	UPLOADING_DIAGS(444),

	/**
	 * A status bar notification to indicate that recent voicemail messages are being forwarded to another address.
	 */
	FORWARDING_VOICEMAIL(445),

	PASSWORD_EXPIRATION(12124),

	;
	/**
	 * This is the stable number for each type. ordinal() changes if constants are inserted or
	 * reordered; this code does not.
	 */
	public final int code;

	private NotificationType(int code) {
		this.code = code;
	}
}
