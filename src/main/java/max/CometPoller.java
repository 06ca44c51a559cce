/*
 * Long-polls a session's events endpoint. Each poll builds an events.js URL for the line, runs it
 * through an EventsRequestHandler, and returns the subclass's retry delay. The subscribed flag,
 * lastRequestTime, timedOut and a CometPollTimeoutManager persist across polls: the manager's
 * timeout is extended after a quiet server timeout and shortened after socket or SSL failures. A
 * first poll, or one over a minute after the last success, sends timeout 0 and counts as a
 * resubscribe. Subclasses supply event types, response handling and retry delay, and may override
 * the path prefix and the enable check.
 */
package max;

import android.os.SystemClock;

import com.cysadex.engine.EventsRequestHandler;
import com.cysadex.engine.MailboxSyncThread;

import java.io.IOException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.Request;

import org.json.JSONObject;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;

public abstract class CometPoller extends max.AbstractPoller {
    public boolean timedOut;
    public boolean subscribed;
    public long lastRequestTime;
    public final max.CometPollTimeoutManager pollState;
    public final max.CometMetrics metrics;

    public CometPoller(MailboxSyncThread mailboxSync, final String name, long interval) {
        super(mailboxSync, name, interval, 0L);
        this.pollState = new max.CometPollTimeoutManager();

        max.CometMetrics instance;
        // Creates the shared CometMetrics on first use under its lock, so every poller records to
        // one instance.
        synchronized (max.CometMetrics.LOCK) {
            if (max.CometMetrics.instance == null) {
                max.CometMetrics.instance = new max.CometMetrics();
            }
            instance = max.CometMetrics.instance;
        }
        this.metrics = instance;
    }

    public abstract long getRetryDelay();

    public abstract String getEventTypes();

    public abstract void handleResponse(JSONObject json);

    public boolean isPollEnabled() {
        return true;
    }

    public String getPathPrefix() {
        return "";
    }

    @Override
    public long poll() throws IOException, VVMException {
        if (isPollEnabled()) {
            // Milliseconds since the last completed request, on the elapsed-realtime clock;
            // lastRequestTime starts at 0, but subscribed stays false until a first success, so
            // the check below is skipped until then.
            long lastRequestDelay = SystemClock.elapsedRealtime() - this.lastRequestTime;
            if (this.subscribed && lastRequestDelay > 60000L) {
                logger.log(5, "Last request was too long ago, marking unsubscribed");
                this.subscribed = false;
                BackoffState backoff = this.mailboxThread.backoffState;
                Logger backoffLog = BackoffState.LOG;
                // Each stale resubscribe is a soft backoff: counts 1 to 4 only increment, the
                // fifth calls recordFailure on the thread's backoff state and resets the count to
                // 0.
                if (++backoff.softBackoffCount >= 5) {
                    backoffLog.log(5, "Too many soft backoffs, bumping the real backoff count");
                    backoff.recordFailure("Resubscribing for COMET");
                    backoff.softBackoffCount = 0;
                }
                this.metrics.getRecorder().record(CometMetrics.Event.TOO_OLD, 0L, null);
                // resolve Analytics from the dependency scope
                ((Analytics) (this instanceof KoinScopeComponent ? ((KoinScopeComponent) this).getScope() : (Scope) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                        .get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null)).logEvent("SYS COMET unsubscribed for over 1 minute");
            }

            // Marked while a subscribed request is in flight; cleared below only if the request
            // does not throw.
            if (this.subscribed) {
                timedOut = true;
            }

            CommPortalSession session = this.mailboxThread.session;
            boolean wasSubscribed = this.subscribed;
            CometPollTimeoutManager pollState = this.pollState;
            CometMetrics metrics = this.metrics;
            long timeout;
            // Subscribed polls ask for the manager's current timeout, while a first or
            // resubscribing poll sends timeout 0.
            if (wasSubscribed) {
                timeout = pollState.pollTimeoutMillis;
            } else {
                timeout = 0L;
            }

            metrics.getRecorder().record(CometMetrics.Event.START, timeout, null);
            String eventTypes = this.getEventTypes();
            String prefix = this.getPathPrefix();
            Logger2 sessionLog = CommPortalSession.LOG;
            sessionLog.log(4, new StringBuilder("cometRequest from ").append(session.host).append("/").append(session.customisationName).append(" for ").append(eventTypes).append(", timeout ").append(timeout)
                    .toString());
            String url;
            // Built under the session lock so the directory number and resetRequested are read
            // together, e.g. a resubscribe after a reset yields
            // ...line<number><prefix>/events.js?version=7.1&events=<types>&timeout=0&reset&timestamps.
            synchronized (session) {
                String directoryNumber = session.getDirectoryNumber();
                url = session.sessionUrlBuilder().append("line").append(directoryNumber).append(prefix).append("/events.js?version=").append("7.1")
                        .append("&events=").append(eventTypes).append("&timeout=").append(timeout).append(session.resetRequested ? "&reset" : "")
                        .append("&timestamps").toString();
            }

            EventsRequestHandler handler = new EventsRequestHandler(session, pollState, session.getSessionId(), eventTypes, this);
            try {
                Request call = session.buildGetRequest(url);
                execute(handler, call);
                // A completed request clears the pending reset, so the next URL omits &reset.
                session.resetRequested = false;
                // No events on a subscribed poll is treated as the server holding until its
                // timeout, so the timeout is extended; an unsubscribed poll is recorded as getting
                // events even when empty.
                if (!handler.hasEvents && wasSubscribed) {
                    sessionLog.log(4, "COMET: on server timeout");
                    metrics.recordTimeout();
                    pollState.extendPollTimeout();
                } else {
                    sessionLog.log(4, "COMET: got events");
                    metrics.recordEvents();
                }
            } catch (SocketTimeoutException e) {
                CommPortalSession.LOG.log(5, "Socket timeout for comet poll");
                pollState.shortenPollTimeout();
                metrics.getRecorder().record(CometMetrics.Event.FAILED, 0L, null);
                session.resetRequested = true;
                throw e;
            } catch (SSLException e) {
                CommPortalSession.LOG.log(5, "SSL Socket error for comet poll");
                pollState.shortenPollTimeout();
                metrics.getRecorder().record(CometMetrics.Event.FAILED, 0L, null);
                session.resetRequested = true;
            } catch (IOException e) {
                session.resetRequested = true;
                metrics.getRecorder().record(CometMetrics.Event.EXCEPTION, 0L, e.getClass());
                throw e;
            } catch (NoPasswordException e) {
                metrics.getRecorder().record(CometMetrics.Event.EXCEPTION, 0L, e.getClass());
                throw e;
            }

            // Reached after a completed request or a caught SSL error; recording the time and
            // subscribing makes the next poll use the held timeout.
            this.timedOut = false;
            this.lastRequestTime = SystemClock.elapsedRealtime();
            this.subscribed = true;
            return this.getRetryDelay();
        }
        // With polling disabled no request is made and the subscription state is left as it was.
        return this.getRetryDelay();
    }

    // BaseRequestHandler.execute rethrows the request's I/O and session failures undeclared.
    private static void execute(EventsRequestHandler handler, Request call) throws IOException, NoPasswordException {
        handler.execute(call);
    }

    // Rethrows the session failure undeclared, as the poll's callers expect.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
