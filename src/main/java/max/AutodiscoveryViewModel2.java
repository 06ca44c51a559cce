package max;

/**
 * The calls settings' view state; DispatchLambda kind 12 shows its voicemail indicator (MWI) row
 * (no caller builds this kind).
 */
public final class AutodiscoveryViewModel2 {

    /** The MWI row: whether it shows, its title and its value. */
    public static final class MwiState {
        public final boolean visible;
        public final String name;
        public final String value;

        public MwiState(boolean visible, String name, String value) {
            this.visible = visible;
            this.name = name;
            this.value = value;
        }
    }
}
