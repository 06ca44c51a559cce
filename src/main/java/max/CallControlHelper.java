package max;

/** Ends a call on behalf of a call screen; endCall() tells whether it took the call over. */
public interface CallControlHelper {
    boolean endCall();
}
