/*
 * Opens XMPP TCP connections and runs at most one background attempt at a time to keep the client
 * connected and logged in. ensureConnected queues the caller's callback under the listeners lock
 * and starts a ConnectThread unless one is already marked as running. That thread checks the
 * network, inspects the listener's current connection, asks the listener to reconnect when needed,
 * and posts the outcome to a Handler on the provider's looper. connect and createConnection get an
 * XMPPTCPConnection from Koin for a configuration and let the listener see it before it connects.
 * lastNetworkInfo is set in the constructor and replaced after each attempt, so a change of
 * network type can be detected.
 */
package com.cysadex.im;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

import io.sentry.android.core.k;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.LazyKt;
import kotlin.Lazy;
import max.ImProvider;
import max.KoinComponent;
import max.KoinLogger;
import max.Logger3;
import max.NetworkRepository;
import max.Producer;
import max.Result;
import max.ValueHolder2;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.StreamError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.debugger.xmpp.XmppDebugger;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import org.koin.core.Koin;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.ParametersHolderKt;

public final class ConnectionManager implements KoinComponent {
    public static final Logger3 LOG = new Logger3(ConnectionManager.class);
    /**
     * Set to true by ensureConnected while it holds the listeners lock; while it is true, further
     * calls only queue their callback.
     */
    public boolean connecting;
    public final Handler handler;
    public final ConnectionListener2 listener;
    /**
     * Callbacks waiting for the current attempt's result; guarded by synchronizing on the list
     * itself.
     */
    public final ArrayList<IMProcessor.ConnectResultCallback> listeners = new ArrayList<>();
    /**
     * Network seen at the end of the previous attempt (or at construction); ConnectThread compares
     * its type with the current one. It may be null, because getActiveNetworkInfo returns null
     * when no network is active.
     */
    public NetworkInfo lastNetworkInfo;
    /**
     * Holds a Lazy of NetworkRepository but is typed Object, so every use casts it back to Lazy
     * before calling getValue.
     */
    public final Object networkMonitorLazy;

    /**
     * Callbacks to the owner of the connection: ConnectThread reads the connection under getLock,
     * reports problems, and delegates the actual reconnect and login to it.
     */
    public interface ConnectionListener2 {
        XMPPTCPConnection getConnection();

        Object getLock();

        void onConnected();

        void onConnectionCreated(XMPPTCPConnection connection);

        void onConnectionFailed();

        void onConnectionProblem(XMPPTCPConnection connection, String reason);

        void onLoginChanged(boolean loggedIn);

        /**
         * The Result returned here decides whether ConnectThread calls onConnected,
         * onConnectionFailed or neither.
         */
        Result reconnect();

        void onServerUnreachable(boolean showToast);
    }

    public ConnectionManager(ConnectionListener2 listener, ImProvider imProvider) {
        this.listener = listener;
        // Stream traffic of every connection made from here on goes to xmpp.log (KoinLogger).
        XmppDebugger.initXmppDebugger(new KoinLogger());
        // SYNCHRONIZED mode builds a single NetworkRepository even if several threads touch it
        // first. It is looked up in this object's own scope when it is a KoinScopeComponent,
        // otherwise in the global root scope.
        this.networkMonitorLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                ConnectionManager connectionManager = ConnectionManager.this;
                return ((Object) connectionManager instanceof KoinScopeComponent
                        ? ((KoinScopeComponent) (Object) connectionManager).getScope()
                        : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(NetworkRepository.class), null, null);
            }
        });
        // Forces the lazy value at once, so the first attempt compares against the network that
        // was active when the manager was built.
        this.lastNetworkInfo = ((NetworkRepository) ((Lazy) this.networkMonitorLazy).getValue()).connectivityManager.getActiveNetworkInfo();
        // Results of connection attempts are posted to this handler, so callbacks run on the
        // provider's looper and not on the connect thread.
        this.handler = new Handler(imProvider.getLooper());
    }

    /**
     * Builds the configuration and connects. If the server answers with a see_other_host stream
     * error, it logs the new host, points the builder at it, and tries exactly once more; a
     * failure of that retry propagates. Any Throwable is rethrown unchanged through sneakyThrow,
     * so checked Smack and IO exceptions leave this method without a throws clause.
     */
    public final XMPPTCPConnection connect(XMPPTCPConnectionConfiguration.Builder builder) {
        try {
            try {
                return createConnection(builder.build());
            } catch (XMPPException.StreamErrorException e) {
                // The server may redirect us to another host
                StreamError streamError = e.getStreamError();
                // A stream error without a condition, or with any other condition, is not a
                // redirect and is rethrown as is.
                if (streamError == null || StreamError.Condition.see_other_host != streamError.getCondition()) {
                    throw e;
                }
                Object[] objArr = new Object[1];
                objArr[0] = "See other host: " + streamError.getConditionText();
                LOG.log(4, (String) objArr[0]);
                // The same builder is reused, so every other setting is kept and only the host
                // changes.
                builder.setHost(streamError.getConditionText());
                return createConnection(builder.build());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Gets the connection from Koin, passing the configuration as a parameter. The listener
     * receives the connection through onConnectionCreated before connect() opens the stream, so it
     * can attach to the connection first. Login is not done here, and exceptions from connect() go
     * to the caller.
     */
    public final XMPPTCPConnection createConnection(XMPPTCPConnectionConfiguration configuration)
            throws SmackException, IOException, XMPPException, InterruptedException {
        Scope scope;
        KClass kClass;
        ParametersHolder listOfArgs;
        // Both branches pass the same class and parameters; they differ only in which Koin scope
        // resolves the connection.
        if ((Object) this instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) this).getScope();
            kClass = Reflection.getOrCreateKotlinClass(XMPPTCPConnection.class);
            listOfArgs = ParametersHolderKt.parametersOf(configuration);
        } else {
            scope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
            kClass = Reflection.getOrCreateKotlinClass(XMPPTCPConnection.class);
            listOfArgs = ParametersHolderKt.parametersOf(configuration);
        }
        XMPPTCPConnection connection = (XMPPTCPConnection) scope.get(kClass, null, () -> listOfArgs);
        this.listener.onConnectionCreated(connection);
        connection.connect();
        return connection;
    }

    /**
     * A null callback still starts an attempt but registers nothing. When an attempt is already
     * running, the callback joins the list and the method returns, so the bundle and
     * forceReconnect of that later call are not used.
     */
    public final void ensureConnected(Bundle bundle, boolean forceReconnect, IMProcessor.ConnectResultCallback callback) {
        synchronized (this.listeners) {
            if (callback != null) {
                this.listeners.add(callback);
            }
            // Only one connection attempt runs at a time
            if (this.connecting) {
                return;
            }
            this.connecting = true;
        }
        // The thread is started after the lock is released, so the listeners lock is not held
        // while the thread is created.
        new ConnectThread(bundle, forceReconnect).start();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception object is thrown. The RuntimeException return type lets
        // callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    public final class ConnectThread extends Thread {
        public final Bundle loginDetails;
        public final boolean forceReconnect;

        public ConnectThread(Bundle bundle, boolean forceReconnect) {
            super("IM Connection Thread");
            this.loginDetails = bundle;
            this.forceReconnect = forceReconnect;
        }

        @Override
        public final void run() {
            Result result;
            // With no login details, nothing is checked: the result is SUCCESS and lastNetworkInfo
            // is left unchanged.
            if (this.loginDetails == null) {
                ConnectionManager.LOG.log(5, "ensureConnected no onLogin details");
                result = Result.SUCCESS;
            } else {
                result = Result.SUCCESS;
                // Read once here and kept, so the same snapshot is used for the type comparison
                // and then stored as lastNetworkInfo.
                NetworkInfo activeNetworkInfo = ((NetworkRepository) ((Lazy) ConnectionManager.this.networkMonitorLazy).getValue()).connectivityManager.getActiveNetworkInfo();
                if (((NetworkRepository) ((Lazy) ConnectionManager.this.networkMonitorLazy).getValue()).isConnected()) {
                    try {
                        XMPPTCPConnection connection;
                        // The listener's lock is held only while reading the connection; the
                        // status checks, the disconnect and the reconnect all run outside it.
                        synchronized (ConnectionManager.this.listener.getLock()) {
                            connection = ConnectionManager.this.listener.getConnection();
                        }
                        if (connection == null) {
                            ConnectionManager.LOG.log(4, "Active network with no connection");
                            result = ConnectionManager.this.listener.reconnect();
                        } else {
                            ConnectionManager.LOG.log(4, "Active network with connection: " + connection.hashCode() + " connected: " + connection.isConnected() + " authenticated: " + connection.isAuthenticated());
                            // Checks run in order: not connected, then connected but not
                            // authenticated, and in both cases the connection is dropped before
                            // reconnecting. A healthy connection is kept unless the network
                            // changed; for example, a last type of Wi-Fi and a current type of
                            // mobile forces a reconnect, while the same type keeps SUCCESS.
                            if (!connection.isConnected()) {
                                ConnectionManager.this.listener.onConnectionProblem(connection, "Connection disconnected, reconnect");
                                connection.disconnect();
                                result = ConnectionManager.this.listener.reconnect();
                            } else if (!connection.isAuthenticated()) {
                                ConnectionManager.this.listener.onConnectionProblem(connection, "Connection not authenticated, disconnect and retry");
                                connection.disconnect();
                                result = ConnectionManager.this.listener.reconnect();
                            } else {
                                // Reconnect if the network type changed since the last attempt
                                NetworkInfo networkInfo = ConnectionManager.this.lastNetworkInfo;
                                if (networkInfo == null || !networkInfo.isConnected() || ConnectionManager.this.lastNetworkInfo.getType() != activeNetworkInfo.getType()) {
                                    ConnectionManager.LOG.log(4, "Changed network, try to reconnect");
                                    connection.disconnect();
                                    result = ConnectionManager.this.listener.reconnect();
                                }
                            }
                        }
                        // Results other than SUCCESS and ERROR_BAD_CREDENTIALS trigger neither
                        // callback, but they are still posted below.
                        if (result == Result.SUCCESS) {
                            ConnectionManager.this.listener.onConnected();
                        } else if (result == Result.ERROR_BAD_CREDENTIALS) {
                            ConnectionManager.this.listener.onConnectionFailed();
                        }
                    } catch (Exception e) {
                        ConnectionManager.LOG.logException("ensureConnected failed to connect", e);
                        result = Result.ERROR_UNABLE_TO_CONTACT_SERVER;
                    }
                } else {
                    ConnectionManager.LOG.log(4, "No network connection");
                    result = Result.ERROR_NO_NETWORK;
                }
                // Updated after every attempt that has login details, even when there is no
                // network, so the next comparison uses the latest state.
                ConnectionManager.this.lastNetworkInfo = activeNetworkInfo;
                ConnectionManager.LOG.log(4, "Result: " + result);
            }
            // Report the result on the handler's thread
            ConnectionManager.this.handler.post(new k(result, ConnectionManager.this, this, 2));
        }
    }

    /**
     * Always uses the global Koin context.
     */
    @Override // max.KoinComponent
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
