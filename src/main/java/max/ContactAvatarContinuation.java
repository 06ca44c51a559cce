package max;

@hn0(c = "com.cysadex.engine.CallListEntry$Companion", f = "CallListEntry.kt", l = { 126 }, m = "getContactAvatarFromNumber")
public final class ContactAvatarContinuation extends CoroutineContinuationImpl {
    public Object result;
    public int labelIndex;

    public ContactAvatarContinuation(ci0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        result = object;
        // The sign bit of labelIndex is set before getContactAvatarFromNumber is re-entered with
        // this continuation.
        labelIndex |= Integer.MIN_VALUE;
        return CallListEntry.Companion.getContactAvatarFromNumber(null, this);
    }
}
