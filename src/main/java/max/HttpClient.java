package max;

import java.net.Socket;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.functions.Function2;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Reflection;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import okhttp3.Response;

/**
 * Runs calls with pinning-failure reporting, and can cancel the active call and release idle
 * pooled connections.
 */
public final class HttpClient extends PinningChecker {
    public static final Logger3 LOG = new Logger3(HttpClient.class);
    public hj3 activeCall;
    public final Object koinLazy;
    public final vz2 pools;
    public final ServiceEndpoint settings;

    public HttpClient(vz2 baseClient, ServiceEndpoint endpoint) {
        super(endpoint);
        this.pools = baseClient;
        this.settings = endpoint;
        // AppScope is resolved lazily under synchronization, so the first lookup happens on the
        // first shutdown.
        this.koinLazy = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                HttpClient owner = HttpClient.this;
                return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            }
        });
    }

    public final Response execute(CallRequest callRequest) {
        try {
            Object c;
            try {
                c = new CallTask(0, this, callRequest).invoke();
                // Success is reported only when the call returns without throwing.
                reportSuccess();
            } catch (Exception e) {
                // The call may throw the checked SSLPeerUnverifiedException without declaring it.
                if (e instanceof SSLPeerUnverifiedException) {
                    String message = e.getMessage();
                    // Only a pinning failure is reported. Other peer-verification errors are
                    // rethrown without reporting.
                    if (message != null && StringUtils3.T(message, "Certificate pinning failure!", false)) {
                        reportFailure();
                    }
                }
                throw e;
            }
            return (Response) c;
        } finally {
            // activeCall is cleared whether the call succeeds or throws.
            this.activeCall = null;
        }
    }

    public final void shutdown() {
        Objects.toString(this.settings);
        LOG.getClass();
        hj3 call = this.activeCall;
        if (call != null) {
            call.cancel();
        }
        this.activeCall = null;
        @DebugMetadata(c = "com.cysadex.network.HttpClient$shutdown$1", f = "HttpClient.kt", l = {}, m = "invokeSuspend")
        final class ShutdownJob extends bb4 implements Function2 {
            public ShutdownJob(Continuation<? super ShutdownJob> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new ShutdownJob((Continuation) continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                return ((ShutdownJob) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                zp3.a(result);
                ((ThreadPoolExecutor) HttpClient.this.pools.d.a()).shutdown();
                lj3 pool = (lj3) HttpClient.this.pools.e.a;
                Iterator<jj3> iterator = pool.d.iterator();
                while (iterator.hasNext()) {
                    jj3 connection = iterator.next();
                    Socket socket;
                    // Only connections with no entries in p are removed and marked, under the
                    // connection's own lock. The socket is closed after the lock is released. Busy
                    // connections stay in the pool.
                    synchronized (connection) {
                        if (connection.p.isEmpty()) {
                            iterator.remove();
                            connection.j = true;
                            socket = connection.d_3;
                        } else {
                            socket = null;
                        }
                    }
                    if (socket != null) {
                        ro4.e(socket);
                    }
                }
                // pool.b.a() runs only when every connection has been removed.
                if (pool.d.isEmpty()) {
                    pool.b.a();
                }
                HttpClient.this.pools.getClass();
                return Unit.INSTANCE;
            }
        }
        // Connection cleanup runs asynchronously, so shutdown returns before it finishes.
        BuildersKt.launch(CoroutineScopeKt.createScope(((AppScope) ((ValueHolder2) this.koinLazy).getValue()).scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShutdownJob(null));
    }
}
