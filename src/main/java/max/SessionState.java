package max;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Both fields start as null until a session and a profile are assigned.
 */
public final class SessionState {
    public SessionToken session = null;
    public UserProfile profile = null;

    // The CommPortal session, shared through Koin by CommPortalSession and its CookieAuthHandler.

    /** The delegated sessionId property, as its setters name it. */
    public static final KProperty[] delegatedProperties = {
        Reflection.mutableProperty1(new MutablePropertyReference1Impl(SessionState.class, "sessionId", "getSessionId()Ljava/lang/String;", 0))
    };
    public static final KProperty[] properties = delegatedProperties;

    /** The session id the server gave at login; null means logged out. */
    public final SessionIdDelegate sessionIdDelegate = new SessionIdDelegate();
    /** The server's version as it reported it for this session; null until it is known. */
    public ServiceIndicationHeader sessionDetails;
    /** The session cookie ("CPSCookie=...") kept from the login response. */
    public String cookie;

    /** Forgets the session at logout: its id, cookie, token, profile and server version. */
    public final synchronized void clear() {
        session = null;
        profile = null;
        sessionIdDelegate.setValue(delegatedProperties[0], null);
        sessionDetails = null;
        cookie = null;
    }

    public final ServiceIndicationHeader getServerVersion() {
        return sessionDetails;
    }

    /** Holds the session id and logs each change, redacted. */
    public static final class SessionIdDelegate {
        public static final Logger3 LOG = new Logger3(SessionIdDelegate.class);
        public Object value;

        public final void setValue(KProperty<?> property, Object newValue) {
            LOG.log(4, property.getName() + ": " + LogRedactor.redactSession((String) value) + " -> " + LogRedactor.redactSession((String) newValue));
            this.value = newValue;
        }
    }
}
