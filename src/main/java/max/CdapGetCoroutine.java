/*
 * Runs a single CDAP fetch as a suspend lambda. create copies the lambda with the same requester
 * for a new continuation, invoke builds that copy and runs its body, and invokeSuspend makes the
 * HTTP call and returns the response text. The body has no suspension point, so it finishes in one
 * call, either returning a String or throwing.
 */
package max;

import com.cysadex.global.App;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(
        c = "com.cysadex.cdap.CdapRequester$get$2",
        f = "CdapRequester.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CdapGetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CdapVersionRequester requester;

    public CdapGetCoroutine(final CdapVersionRequester requester, final Continuation completion) {
        super(2, completion);
        this.requester = requester;
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CdapGetCoroutine(this.requester, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CdapGetCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the value passed in carries a failure, before any request is made.
            ResultKt.throwOnFailure(result);
            Logger3 log = CdapRequester.LOG;
            HttpRequest.Builder builder = new HttpRequest.Builder();
            CdapRequester requester = this.requester;
            builder.url(requester.buildUrl());
            HttpRequest request = builder.build();
            log = App.logger;
            ResponseBody response = requester.httpClient.execute(request);
            CdapRequester.LOG.log(4, "Execute returned from ".concat(requester.buildUrl()));
            int statusCode = response.statusCode;
            // Any status other than 200 becomes a CdapException whose message carries the code, so
            // other 2xx codes and redirects fail too.
            if (statusCode != 200) {
                throw new CdapException(StringFormatting.appendNumber(statusCode, "Server returned error response "));
            }

            CrlfTokenReader body = response.body;
            // A response without a body yields an empty string rather than null.
            if (body != null) {
                return body.readString();
            }
            return "";
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Throws any Throwable unchecked through the generic cast, so checked exceptions leave
    // invokeSuspend as they are. The return type only lets callers write throw rethrow(...).
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
