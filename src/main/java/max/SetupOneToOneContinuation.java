/*
 * Keeps the suspended state of IMActivity's one-to-one conversation setup so the coroutine can
 * resume it. pendingState carries data across suspension points. invokeSuspend stores the result,
 * sets the top bit of labelBits and re-enters setUpOneToOneConversation with this object.
 */
package max;

import com.cysadex.im.frontend.conversation.IMActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.im.frontend.conversation.IMActivity", f = "IMActivity.kt", l = {173, 216}, m = "setupOneToOneWithContactConversation")
public final class SetupOneToOneContinuation extends ContinuationImpl {
    public final IMActivity activity;
    public Object pendingState;
    public Object result;
    public int labelBits;

    public SetupOneToOneContinuation(IMActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits = labelBits | 0x80000000;
        return activity.setUpOneToOneConversation(this);
    }
}
