/*
 * Coroutine continuation for GraphAPIService.getOnlineMeeting. On resume it stores the result and
 * sets the sign bit of label. It then calls the method again with itself, so the method resumes
 * from its saved state rather than its arguments.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.network.GraphAPIService", f = "GraphAPIService.kt", l = {82}, m = "getOnlineMeeting")
public final class GraphOnlineMeetingContinuation extends ContinuationImpl {

    public GraphOnlineMeetingContinuation(GraphAPIService service, ContinuationImpl continuation) {
        super(continuation);

        this.service = service;
    }

    public final GraphAPIService service;

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return this.service.getOnlineMeeting(null, null, this);
    }
}
