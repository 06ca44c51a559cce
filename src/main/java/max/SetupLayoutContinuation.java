/*
 * Holds the suspended state of IMActivity.setupLayout. The saved conversation data and string in
 * L$0 and L$1 keep the function's locals across its suspension. invokeSuspend stores the result,
 * sets label's sign bit and re-enters setupLayout with this object so it resumes where it stopped.
 */
package max;

import com.cysadex.im.frontend.conversation.IMActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.im.frontend.conversation.IMActivity", f = "IMActivity.kt", l = 132, m = "setupLayout")
public final class SetupLayoutContinuation extends ContinuationImpl {
    public ConversationData L$0;
    public String L$1;
    public int label;
    public Object result;
    public final IMActivity this$0;

    public SetupLayoutContinuation(IMActivity iMActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = iMActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return IMActivity.setupLayout(this.this$0, null, null, this);
    }
}
