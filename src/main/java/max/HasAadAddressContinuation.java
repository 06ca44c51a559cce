/*
 * Holds the state of a suspended hasAadAddress call on IMHelper. On resumption, invokeSuspend
 * stores the resumed value in result and sets the top bit of label. It then re-enters
 * hasAadAddress with null arguments and this object as the continuation.
 */
package max;

import com.cysadex.im.frontend.IMHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@CoroutineMetadata(c = "com.cysadex.im.frontend.IMHelper", f = "IMHelper.kt", l = 317, m = "hasAadAddress")
public final class HasAadAddressContinuation extends ContinuationImpl {
    public String address;
    public Object result;
    public int label;
    public final IMHelper helper;

    public HasAadAddressContinuation(IMHelper imHelper, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.helper = imHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.hasAadAddress(null, null, this);
    }
}
