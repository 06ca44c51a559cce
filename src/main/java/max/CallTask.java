/*
 * Runs one of two actions chosen by mode: mode 0 executes an HTTP request synchronously on the
 * calling thread and returns its Response, and any other mode sets a button's content description
 * and returns Unit. The target and argument are cast to the types the mode expects, so a
 * mismatched pair fails with ClassCastException.
 */
package max;

import com.cysadex.call.frontend.TwoStateButton;
import kotlin.Unit;
import okhttp3.Response;

public final class CallTask implements Producer {
    public final int mode;
    public final Object target;
    public final Object argument;

    public CallTask(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                HttpClient httpClient = (HttpClient) this.target;
                CallRequest request = (CallRequest) this.argument;
                ClientPools pools;
                ExecutableCall call;
                // Under the client's lock, the call is built on the shared pools and recorded as
                // the client's active call.
                synchronized (httpClient) {
                    pools = httpClient.pools;
                    call = new ExecutableCall(pools, request);
                    httpClient.activeCall = call;
                }
                // The call can run only once; a second attempt throws.
                if (!call.executed.compareAndSet(false, true)) {
                    throw new IllegalStateException("Already Executed");
                }
                call.timeout.enter();
                call.startTime = PlatformHolder.INSTANCE.currentTime();
                Response response;
                try {
                    CallDispatcher dispatcher = pools.dispatcher;
                    // Registering the call in runningSyncCalls lets the dispatcher track it while
                    // getResponse blocks.
                    synchronized (dispatcher) {
                        dispatcher.runningSyncCalls.add(call);
                    }
                    response = call.getResponse();
                } catch (Throwable th) {
                    CallDispatcher dispatcher = call.client.dispatcher;
                    dispatcher.finishCall(dispatcher.runningSyncCalls, call);
                    throw th;
                }
                CallDispatcher dispatcher = pools.dispatcher;
                dispatcher.finishCall(dispatcher.runningSyncCalls, call);
                return response;
            }
            default: {
                TwoStateButton button = (TwoStateButton) this.target;
                String description = (String) this.argument;
                button.setContentDescription(description);
                return Unit.INSTANCE;
            }
        }
    }
}
