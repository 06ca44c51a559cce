/*
 * Suspension state for the repository's caller-id override update. It keeps the mutex, identity
 * and flag across suspension points. When resumed, it hands itself back to updateCallerIdOverride
 * so the update carries on from the stored state.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.engine.AdditionalIdentitiesRepository", f = "AdditionalIdentitiesRepository.kt", l = {160, 167, 179}, m = "setOverrideMobileNumberForActiveAdditionalIdentityTo")
public final class SetOverrideMobileNumberContinuation extends ContinuationImpl {

    public Object result;
    public final AdditionalIdentitiesRepository repository;
    public int labelBits;
    public ApiResult.Success mutex;
    public AdditionalIdentityModel identity;
    public boolean isOverrideEnabled;
    public int state;

    public SetOverrideMobileNumberContinuation(AdditionalIdentitiesRepository additionalIdentitiesRepository, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.repository = additionalIdentitiesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this object as a resume, so the repository method can tell it
        // apart from a fresh call.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.updateCallerIdOverride(false, this);
    }
}
