/*
 * Holds the suspension state of getPresence on NameLookupRepo: it keeps the result and label
 * across suspension and enters the lookup again on resume.
 */
package max;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.cysadex.contacts.utils.ChatLookupUtils", f = "ChatLookupUtils.kt", l = 165, m = "presenceFromContactId")
public final class PresenceLookupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final NameLookupRepo chatLookupUtils;

    public PresenceLookupContinuation(NameLookupRepo chatLookupUtils, ContinuationImpl continuation) {
        super(continuation);
        this.chatLookupUtils = chatLookupUtils;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of label, then calls getPresence again
        // with null and this same continuation object.
        this.result = obj;
        this.label |= 0x80000000;
        return this.chatLookupUtils.getPresence(null, this);
    }
}
