/*
 * A connection monitor that always reports UNKNOWN state and a null address, ignores added
 * listeners and reports every removal as unsuccessful.
 */
package max;

public final class UnknownStatusProvider implements ConnectionMonitor {

    @Override
    public final void addStateListener(ConnectionMonitor.StateListener stateListener) {
    }

    @Override
    public final String getAddress() {
        return null;
    }

    @Override
    public final ConnectionMonitor.ConnectionState getState() {
        return ConnectionMonitor.ConnectionState.UNKNOWN;
    }

    @Override
    public final boolean removeStateListener(ConnectionMonitor.StateListener stateListener) {
        return false;
    }
}
