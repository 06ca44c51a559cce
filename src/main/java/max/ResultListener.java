package max;

/**
 * Receives one ResultPayload per onResult call.
 */
public interface ResultListener {
    void onResult(ResultPayload data);
}
