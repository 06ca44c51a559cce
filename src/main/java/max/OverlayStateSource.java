package max;

/** What feeds a call overlay its state; closed when the overlay goes. */
public interface OverlayStateSource {
    void close();
}
