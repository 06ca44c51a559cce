package max;

import org.json.JSONObject;

/**
 * Posts the unconditional call forwarding that a BCM change selects: the forward profile turns it
 * on, any other ring profile turns it off; a forwarding number change sets the number.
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
        // The number is sent whenever one is known (the forward row needs it before it is on); JSONObject.quote escapes it.
        String numberField = number != null ? "\"Number\":" + JSONObject.quote(number) + "," : "";
        return "{" + numberField + "\"Enabled\":" + enabled + "}";
    }

    /** Takes the forwarding the profile asks for; false when nothing changes. */
    public boolean updateFrom(SettingsState sts) {
        DndMode owner = sts.owner;
        // Only a ring row chooses forwarding; a number alone (no profile) or DND keeps the choice.
        boolean ringRow = owner == DndMode.RING_ACCOUNT || owner == DndMode.RING_TOGETHER || owner == DndMode.RING_ORDER || owner == DndMode.RING_FORWARD;
        boolean wanted = ringRow ? owner == DndMode.RING_FORWARD : enabled;
        String wantedNumber = sts.value != null ? sts.value : number;
        if (wanted == enabled && java.util.Objects.equals(wantedNumber, number)) {
            return false;
        }
        enabled = wanted;
        number = wantedNumber;
        return true;
    }
}
