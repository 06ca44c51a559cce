package max;

/**
 * 持有会话的接口。
 */
public interface SessionHolder2 {
    
    /**
     * Contract for a session tied to a SentryHub: open binds a hub, close ends it, and get returns
     * the hub.
     */
    SessionHandle open(
        final SentryHub hub
    );
    
    void close();
    
    SentryHub get();
    
}
