/*
 * Runnable that finishes a service connection attempt once its result is known. It looks up the
 * connection listener by API key and reports failure, or connects the client with or without an
 * account.
 */
package max;

import android.util.Log;
import com.google.android.gms.common.api.internal.zabq;

public final class ServiceConnectRunnable implements Runnable {
  public final ConnectResult result;
  public final ClientConnection manager;

  public ServiceConnectRunnable(ClientConnection connection, ConnectResult connectResult) {
    this.manager = connection;
    this.result = connectResult;
  }

  @Override
  public final void run() {
    ClientConnection manager = this.manager;
    ApiClients.AccountScopesProvider provider = manager.client;
    // If no listener is registered for the key, the run does nothing.
    zabq listener = (zabq) manager.apiManager.clients.get(manager.apiKey);
    if (listener != null) {
      ConnectResult connectResult = this.result;
      if (connectResult.errorCode != 0) {
        listener.onConnectionFailed(connectResult, null);
        return;
      }
      // Marked connected before connecting. Clients that need an account connect only when an
      // account service is set, using the connection's scopes.
      manager.connected = true;
      if (provider.requiresAccount()) {
        if (manager.connected) {
          AccountService accountService = manager.accountService;
          if (accountService != null) {
            provider.connect(accountService, manager.scopes);
          }
        }
        return;
      }
      try {
        // A SecurityException from the broker disconnects the client and reports a new failure
        // result with code 10.
        provider.connect(null, provider.getScopes());
      } catch (SecurityException e) {
        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
        provider.disconnect("Failed to get service from broker.");
        listener.onConnectionFailed(new ConnectResult(10), null);
      }
    }
  }
}
