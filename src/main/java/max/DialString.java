package max;

/**
 * The post-dial part of a dialled number (after the first pause or wait character), worked
 * through by TrackedCall.handlePostDialString once the call connects.
 */
public final class DialString {

    /** What the next stop in the dial string asks for; TrackedCall switches on the order. */
    public enum PostDialAction { WAIT, PAUSE, DIAL, SKIP, END }

    public final String text;
    /** Index of the next character to read. */
    public int position;
    /** Digits collected for the next DTMF send, or null. */
    public String pendingDigits;

    public DialString(String text) {
        this.text = text;
    }
}
