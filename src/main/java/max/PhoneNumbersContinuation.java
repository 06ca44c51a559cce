/*
 * Suspension frame for ContactInfoMapper.fetchPhoneMap: it holds the phone-number map and the
 * resume result across a suspension, and when resumed it calls fetchPhoneMap again with itself as
 * the continuation.
 */
package max;

import java.util.HashMap;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.contacts.utils.ContactDisplayUtils", f = "ContactDisplayUtils.kt", l = {97}, m = "getPhoneNumbersToDisplay")
public final class PhoneNumbersContinuation extends ContinuationImpl {
    public HashMap phoneNumbers;
    public Object result;
    public final ContactInfoMapper owner;
    public int label;

    public PhoneNumbersContinuation(ContactInfoMapper contactInfoMapper, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        owner = contactInfoMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets the sign bit and keeps the lower bits of label intact, then re-enters with a null
        // first argument.
        label |= Integer.MIN_VALUE;
        return owner.fetchPhoneMap(null, this);
    }
}
