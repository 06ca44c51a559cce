/*
 * Holds the suspended state of OpenIdProviderRepository.refreshBgSSOInfo: on resumption
 * invokeSuspend stores the result, sets the top bit of label and calls refreshBgSSOInfo again with
 * this same object.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.engine.openid.OpenIdProviderRepository", f = "OpenIdProviderRepository.kt", l = 99, m = "refreshBgSSOInfo")
public final class RefreshBgSSOInfoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final OpenIdProviderRepository repository;

    public RefreshBgSSOInfoContinuation(
            final OpenIdProviderRepository repository, final ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // By the Kotlin coroutine convention, the set top bit tells the re-entered function that
        // its own continuation is resuming, so it reuses this object instead of creating another.
        label |= Integer.MIN_VALUE;
        return repository.refreshBgSSOInfo(this);
    }
}
