/*
 * Continuation for the repository's emergency-location suspend check. When resumed it stores the
 * result and sets the sign bit of label, which tells the suspend function it is being resumed
 * rather than called fresh, then calls checkBgEmergencySupport again with itself so the function
 * can continue from its saved label and read the stored result.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.emergencycalling.EmergencyCallingRepository", f = "EmergencyCallingRepository.kt", l = 198, m = "hasEmergencyLocations")
public final class HasEmergencyLocationsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EmergencyCallSettings repository;

    public HasEmergencyLocationsContinuation(EmergencyCallSettings emergencyCallingRepository, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.repository = emergencyCallingRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set alongside the saved state number, so the lower bits still say where
        // to resume.
        this.label |= Integer.MIN_VALUE;
        // guess: the tree holds hasEmergencyLocations as checkBgEmergencySupport (its one suspend read of the flag)
        return this.repository.checkBgEmergencySupport(this);
    }
}
