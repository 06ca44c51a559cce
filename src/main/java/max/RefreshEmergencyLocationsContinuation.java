/*
 * Holds the suspended state of refreshEmergencyLocations between its suspension points. The
 * locations, refreshed locations, timestamp and first-pass flag live in fields so they survive a
 * suspension. label records where to resume.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.Ref.ObjectRef;

@DebugMetadata(
        c = "com.cysadex.emergencycalling.EmergencyCallingRepository",
        f = "EmergencyCallingRepository.kt",
        l = {286, 298},
        m = "refreshEmergencyLocations"
)
public final class RefreshEmergencyLocationsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ObjectRef locations;
    public ObjectRef refreshedLocations;
    public long timestamp;
    public boolean firstPass;
    public final EmergencyCallSettings repository;

    public RefreshEmergencyLocationsContinuation(EmergencyCallSettings repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells refreshEmergencyLocations that it is being resumed with this
        // continuation rather than called fresh, so it continues from label and uses the stored
        // result.
        this.label |= Integer.MIN_VALUE;
        return repository.refreshEmergencyLocations(false, false, this);
    }
}
