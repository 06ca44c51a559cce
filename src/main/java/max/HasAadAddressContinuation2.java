/*
 * Holds the suspended state of IMHelper.hasAadAddress between resumptions.
 */
package max;

import com.cysadex.im.frontend.IMHelper;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.im.frontend.IMHelper", f = "IMHelper.kt", l = {331}, m = "hasAadAddress")
public final class HasAadAddressContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final IMHelper imHelper;

    public HasAadAddressContinuation2(IMHelper imHelper, ContinuationImpl continuation) {
        super(continuation);
        this.imHelper = imHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks this object as a resumption, so hasAadAddress
        // continues with this state instead of starting afresh; null is passed for its first
        // argument on that path.
        this.label |= Integer.MIN_VALUE;
        return this.imHelper.hasAadAddress(null, this);
    }
}
