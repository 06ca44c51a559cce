package max;

/**
 * Holds the current ids of the notification channels and the channel manager that creates them.
 * The ids of the channels whose sound follows user settings carry a random suffix and are set by
 * NotificationChannelManager when it creates or loads them; the others are fixed.
 */
public final class ChannelHelper {
    public static final Logger3 LOG = new Logger3(ChannelHelper.class);
    /** Report-a-problem and log upload notifications. */
    public static final String FEEDBACK = "diags_upload_channel";
    public static final String FORWARD_VOICEMAIL = "forwarding_voicemail_channel_ID";
    public static String imChannelId;
    public static String incomingCallChannelId;
    public static String vmChannelId;
    public static String waitingCallChannelId;
    /** Set by the module after construction. */
    public NotificationChannels settings;
}
