package max;

/**
 * Posts the simultaneous ring (FMFM) state that a BCM profile change selects: the ring-together,
 * ring-in-order and ring-account profiles turn it on, any other profile turns it off.
 */
public final class SubscriberFmfmSender extends FolderBase {
    public static final Logger2 LOG = new Logger2(SubscriberFmfmSender.class);
    public boolean enabled;

    public SubscriberFmfmSender() {
        super(FragmentArgs.FMFM);
    }

    @Override
    public String resolveName() {
        return "{\"Enabled\":" + enabled + "}";
    }

    /** Takes the state the profile asks for; false when it is the one already held. */
    public boolean updateFrom(SettingsState sts) {
        DndMode owner = sts.owner;
        boolean wanted = owner == DndMode.RING_TOGETHER || owner == DndMode.RING_ORDER || owner == DndMode.RING_ACCOUNT;
        if (wanted == enabled) {
            return false;
        }
        enabled = wanted;
        return true;
    }
}
