package max;

import org.json.JSONObject;

/**
 * Posts the unconditional call forwarding that a BCM profile change selects: the forward profile
 * turns it on to the state's number, any other profile turns it off.
 */
public final class SubscriberUcfSender extends FolderBase {
    public static final Logger2 LOG = new Logger2(SubscriberUcfSender.class);
    public boolean enabled;
    public String number;

    public SubscriberUcfSender() {
        super(FragmentArgs.UCF);
    }

    @Override
    public String resolveName() {
        // The number is sent only while forwarding is on; JSONObject.quote escapes it.
        String numberField = enabled && number != null ? "\"Number\":" + JSONObject.quote(number) + "," : "";
        return "{" + numberField + "\"Enabled\":" + enabled + "}";
    }

    /** Takes the forwarding the profile asks for; false when nothing changes. */
    public boolean updateFrom(SettingsState sts) {
        boolean wanted = sts.owner == DndMode.RING_FORWARD;
        String wantedNumber = wanted ? sts.value : null;
        if (wanted == enabled && java.util.Objects.equals(wantedNumber, number)) {
            return false;
        }
        enabled = wanted;
        number = wantedNumber;
        return true;
    }
}
