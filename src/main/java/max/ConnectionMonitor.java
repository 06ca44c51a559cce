/*
 * Declares a contract for reading an address and its connection state, and for adding or removing
 * listeners of state changes.
 */
package max;

public interface ConnectionMonitor{

    public String getAddress();
    public ConnectionState getState();
    public void addStateListener(StateListener stateListener);
    public boolean removeStateListener(StateListener stateListener);

    public static enum ConnectionState{
        UNKNOWN, CONNECTED, DISCONNECTED, NO_PERMISSION;
    }

    public static interface StateListener {
        /**
         * Receives only the new state; the previous state is not passed.
         */
        public void onStateChanged(ConnectionState newState);
    }
}
