/*
 * Runs OkHttp requests synchronously and keeps the call in flight in activeCall, so that shutdown
 * can cancel it. Each execute reports to the PinningChecker base: reportSuccess when a response
 * arrives, and reportFailure only for certificate pinning failures. Every exception is rethrown
 * unchanged. shutdown cancels the active call, then launches a coroutine in the application scope,
 * which is resolved lazily from Koin. That coroutine stops the dispatcher's executor and evicts
 * the pooled connections, and shutdown returns without waiting for it.
 */
package max;

import java.io.IOException;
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
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HttpClient extends PinningChecker {
    public static final Logger3 LOG = new Logger3(HttpClient.class);
    public Call activeCall;
    /**
     * Uses SYNCHRONIZED, so threads racing on the first read still resolve AppScope just once.
     */
    public final Object koinLazy;
    public final OkHttpClient pools;
    public final ServiceEndpoint settings;

    public HttpClient(OkHttpClient baseClient, ServiceEndpoint endpoint) {
        super(endpoint);
        this.pools = baseClient;
        this.settings = endpoint;
        this.koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Producer() {
            @Override
            public final Object invoke() {
                HttpClient owner = HttpClient.this;
                // Prefers the object's own Koin scope when it implements KoinScopeComponent and
                // falls back to the global root scope; no qualifier or parameters are passed.
                return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(AppScope.class), null, null);
            }
        });
    }

    public final Response execute(Request callRequest) throws IOException {
        try {
            Object c;
            try {
                Call call;
                // Only creating and publishing the call is locked; the blocking execute runs
                // outside, so a long request does not hold the monitor.
                synchronized (this) {
                    call = pools.newCall(callRequest);
                    this.activeCall = call;
                }
                c = call.execute();
                // Any HTTP status counts as success, since OkHttp's execute returns non-2xx
                // responses instead of throwing; a thrown exception skips this report.
                reportSuccess();
            } catch (Exception e) {
                // The call may throw the checked SSLPeerUnverifiedException without declaring it.
                if (e instanceof SSLPeerUnverifiedException) {
                    String message = e.getMessage();
                    // Reports only when StringUtils3.T matches the message against OkHttp's
                    // pinning text; a null message, other SSL peer errors and plain IOExceptions
                    // are rethrown unreported.
                    if (message != null && StringUtils3.T(message, "Certificate pinning failure!", false)) {
                        reportFailure();
                    }
                }
                throw e;
            }
            return (Response) c;
        } finally {
            // Cleared on every exit path, so a later shutdown finds no finished call to cancel.
            this.activeCall = null;
        }
    }

    public final void shutdown() {
        Objects.toString(this.settings);
        LOG.getClass();
        Call call = this.activeCall;
        // Cancelling makes the thread blocked in execute fail with an IOException, which then
        // passes through its catch block and finally.
        if (call != null) {
            call.cancel();
        }
        this.activeCall = null;
        @DebugMetadata(c = "com.cysadex.network.HttpClient$shutdown$1", f = "HttpClient.kt", l = {}, m = "invokeSuspend")
        final class ShutdownJob extends SuspendLambda implements Function2<Object, Object, Object> {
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
                ResultKt.throwOnFailure(result);
                // Stops the dispatcher's threads and closes the pooled connections that carry no
                // call; busy connections stay in the pool.
                HttpClient.this.pools.dispatcher().executorService().shutdown();
                HttpClient.this.pools.connectionPool().evictAll();
                HttpClient.this.pools.getClass();
                return Unit.INSTANCE;
            }
        }
        // Runs on a scope built from AppScope's context, so shutdown returns at once without
        // waiting for the executor to stop or the connections to close.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(((AppScope) ((Lazy) this.koinLazy).getValue()).scope), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShutdownJob(null));
    }
}
