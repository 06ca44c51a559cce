package max;

/**
 * 持有会话的接口。
 */
public interface SessionHolder2 {
    
    /**
     * Contract for a session tied to a SentryHub: open binds a hub, close ends it, and get returns
     * the hub.
     */
    io.sentry.ISentryLifecycleToken open( // guess: SessionHandle is sentry's ISentryLifecycleToken (this is its IScopesStorage: set, get, close)
        final SentryHub hub
    );
    
    void close();
    
    SentryHub get();
    
}
