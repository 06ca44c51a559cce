package max;

/** Holds the call overlay's state source until it is closed; no caller builds this kind (DelegatingAction case 13). */
public class CallOverlayController {
    public OverlayStateSource overlayStateSource;
    /** The overlay's state, which the state source follows. */
    public MutableValue<OverlayState> overlayState;
}
