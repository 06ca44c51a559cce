/*
 * Runnable that disconnects a connection after sign-out. run casts connectionHolder.target to
 * zabq, takes its connection and calls disconnect with a reason naming the connection's runtime
 * class.
 */
package max;
import com.google.android.gms.common.api.internal.zabq;

public final class DisconnectOnSignOutRunnable implements Runnable {
    public final MultiAdapter connectionHolder;

    public DisconnectOnSignOutRunnable(MultiAdapter holder) {
        this.connectionHolder = holder;
    }

    @Override
    public final void run() {
        ConnectionManager.Connection connection = ((zabq) this.connectionHolder.target).connection;
        connection.disconnect(connection.getClass().getName().concat(" disconnecting because it was signed out."));
    }
}
