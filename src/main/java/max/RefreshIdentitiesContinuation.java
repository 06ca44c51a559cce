/*
 * Holds the suspension state for a coroutine in AdditionalIdentitiesRepository. On resumption it
 * stores the result and re-enters fetchAdditionalIdentities with itself as the continuation.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.engine.AdditionalIdentitiesRepository", f = "AdditionalIdentitiesRepository.kt", l = {262, 266, 267}, m = "refreshIdentities")
public final class RefreshIdentitiesContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdditionalIdentitiesRepository repository;

    public RefreshIdentitiesContinuation(AdditionalIdentitiesRepository additionalIdentitiesRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = additionalIdentitiesRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit is the Kotlin coroutine convention for flagging a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchAdditionalIdentities(this);
    }
}
