package max;

/**
 * The CommPortal server's version as the current session knows it, for requests that older servers
 * do not support. An unknown version counts as too old.
 */
public final class VersionInfo {
    public final SessionState sessionState;

    public VersionInfo(SessionState sessionState) {
        this.sessionState = sessionState;
    }

    public final ServiceIndicationHeader getVersion() {
        return sessionState.getServerVersion();
    }

    public final boolean isAtLeast(ServiceIndicationHeader version) {
        ServiceIndicationHeader serverVersion = getVersion();
        return serverVersion != null && serverVersion.compareTo(version) >= 0;
    }
}
