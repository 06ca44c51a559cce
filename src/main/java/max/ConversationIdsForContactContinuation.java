/*
 * Holds the suspended state of the contact details lookup in ContactPhoneLoader, so the lookup can
 * resume where it stopped.
 */
package max;

import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.im.frontend.textsender.TextSenderViewModel", f = "TextSenderViewModel.kt", l = {74}, m = "conversationIdsForContact")
public final class ConversationIdsForContactContinuation extends ContinuationImpl {
    public ArrayList L$0;
    public ArrayList L$1;
    public int label;
    public Object result;
    public final ContactPhoneLoader this$0;

    public ConversationIdsForContactContinuation(ContactPhoneLoader textSenderViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = textSenderViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, so getContactDetails reuses this
        // continuation and its saved lists instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getContactDetails(null, this);
    }
}
