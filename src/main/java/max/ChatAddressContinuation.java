/*
 * Suspension state for NameLookupRepo.chatAddressFromContactId: it keeps the value it was resumed
 * with and a label, and on resume it calls that method again, passing itself.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ChatLookupUtils", f = "ChatLookupUtils.kt", l = {151}, m = "chatAddressFromContactId")
public final class ChatAddressContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NameLookupRepo repository;

    public ChatAddressContinuation(NameLookupRepo repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Each resume sets only the sign bit of label and leaves the lower bits as they were, so
        // the step number stored there survives the mark.
        this.label |= Integer.MIN_VALUE;
        return this.repository.chatAddressFromContactId(null, this);
    }
}
