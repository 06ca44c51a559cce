/*
 * Suspension frame for the repository's namesFromChatAddress call, storing the resumed result and
 * the label that records where execution stopped.
 */
package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ChatLookupUtils", f = "ChatLookupUtils.kt", l = 205, m = "namesFromChatAddress")
public final class NamesFromChatAddressContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NameLookupRepo repository;

    public NamesFromChatAddressContinuation(NameLookupRepo repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label flags a resumption, so namesFromChatAddress continues from this
        // saved frame; the address argument is therefore passed as null.
        this.label |= Integer.MIN_VALUE;
        return repository.namesFromChatAddress(null, this);
    }
}
