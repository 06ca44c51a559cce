/*
 * Resume state for the suspending fetchLicenseDetails call on the repository. It stores the latest
 * result and state label, and on resumption calls back into the repository with itself as the
 * continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.network.GraphAPIService", f = "GraphAPIService.kt", l = 95, m = "getLicenseDetails")
public final class LicenseDetailsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TeamsMeetingRepository service;

    public LicenseDetailsContinuation(TeamsMeetingRepository service, ContinuationImpl continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this call as a resume, so fetchLicenseDetails can
        // tell it apart from a fresh call.
        this.label = Integer.MIN_VALUE | this.label;
        return this.service.fetchLicenseDetails(null, this);
    }
}
