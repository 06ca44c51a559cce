package max;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for contactIdFromNumberOrE164; it keeps the suspended state, including the number
 * and the resume label, between resumptions.
 */
@SourceInfo(className = "com.cysadex.contacts.utils.ContactNumberUtils", fileName = "ContactNumberUtils.kt", lineNumbers = {242, 246}, methodName = "contactIdFromNumberOrE164")
public final class ContactIdFromNumberContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String number;
    public final ContactNumberUtils utils;

    public ContactIdFromNumberContinuation(ContactNumberUtils contactNumberUtils, ContinuationImpl coroutine) {
        super(coroutine);
        this.utils = contactNumberUtils;
    }

    @Override // max.CoroutineContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resumption, so contactIdFromNumberOrE164
        // reuses this object instead of wrapping it again.
        this.label |= Integer.MIN_VALUE;
        return this.utils.contactIdFromNumberOrE164(null, this);
    }
}
