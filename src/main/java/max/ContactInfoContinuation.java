/*
 * Holds the saved state of a suspended resolveContact call: the typed fields keep its locals
 * across suspension points and result keeps the value it is resumed with.
 */
package max;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.vm.common.ContactNameLookup", f = "ContactNameLookup.kt", l = {98, 112, 144, 146, 150}, m = "getContactInfoForMsg")
public final class ContactInfoContinuation extends ContinuationImpl {
    public Object L$0;
    public Serializable L$1;
    public Object L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public boolean Z$0;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public Object result;
    public int label;
    public final ContactInfoResolver this$0;

    public ContactInfoContinuation(ContactInfoResolver contactInfoResolver, ContinuationImpl coroutineContinuationImpl) {
        super(coroutineContinuationImpl);
        this.this$0 = contactInfoResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells resolveContact it is being resumed with this object,
        // so it restores its state from these fields rather than from the null arguments passed
        // here.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveContact(null, false, null, this);
    }
}
