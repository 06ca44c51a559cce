/*
 * Filter with priority 7 that accepts a request only when its status reports
 * ConnectionState.CONNECTED.
 */
package max;

public final class ConnectionStateFilter extends AbstractFilter {
    @Override
    public final boolean isConnected(Request request) {
        AnchorLocation anchorLocation = request.status;
        return anchorLocation.connectionState == ConnectionState.CONNECTED;
    }

    @Override
    public final int getPriority() {
        return 7;
    }

    @Override
    public final boolean isIncomplete(Object value) {
        Completeness completeness = (Completeness) value;
        // A Completeness counts as incomplete unless both flags are set; first = true with second
        // = false is incomplete.
        return !completeness.first || !completeness.second;
    }

    public ConnectionStateFilter(StateSource stateSource) {
        super(stateSource);
    }
}
