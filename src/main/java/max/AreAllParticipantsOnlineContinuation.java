/*
 * Resumes a suspended participant-presence call: invokeSuspend stores the resumed value, flags
 * label and calls allParticipantsPresent again with a null array and this object as its
 * continuation. The other public fields are not read or written here.
 */
package max;

import com.cysadex.im.IMParticipantStore;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.im.GroupChatRepository", f = "GroupChatRepository.kt", l = {498, 503}, m = "areAllParticipantsOnline")
public final class AreAllParticipantsOnlineContinuation extends ContinuationImpl {

    public Collection collection;
    public Iterator iterator;
    public Collection destination;
    public Object result;
    public int label;
    public final IMParticipantStore store;

    public AreAllParticipantsOnlineContinuation(IMParticipantStore store, ContinuationImpl completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR sets only the sign bit, so the lower bits of label survive the resume.
        this.label |= -2147483648;
        return this.store.allParticipantsPresent((String[]) null, this);
    }
}
