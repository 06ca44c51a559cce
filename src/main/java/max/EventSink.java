package max;

/**
 * Consumes Event objects and must be closed when finished. It also supplies account scopes.
 */
public interface EventSink extends ApiClient.AccountScopesProvider {
    void close();

    void onEvent(Event event);
}
