/*
 * Holds what ContactInfoMapper.fetchEmailMap needs to resume. invokeSuspend records the resumed
 * value, flags stateBits and calls back into the same owner with this continuation.
 */
package max;

import java.util.HashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Suspend state for {@link ContactInfoMapper#fetchEmailMap}.
 */
@DebugMetadata(c = "com.cysadex.contacts.utils.ContactDisplayUtils", f = "ContactDisplayUtils.kt", l = 327, m = "getEmailAddressesToDisplay")
public final class EmailAddressesContinuation extends ContinuationImpl {
    public Object result;

    public int stateBits;

    public HashMap addressMap;

    public final ContactInfoMapper owner;

    public EmailAddressesContinuation(ContactInfoMapper contactInfoMapper, ContinuationImpl continuation) {
        super(continuation);
        owner = contactInfoMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of stateBits unchanged while flagging that
        // this call is a resumption.
        this.stateBits |= Integer.MIN_VALUE;
        return owner.fetchEmailMap(null, this);
    }
}
