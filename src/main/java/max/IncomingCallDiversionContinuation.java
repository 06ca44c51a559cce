/*
 * Keeps the suspended state of transformDiversionToIncomingCall, namely its label, resumed result
 * and diversion ID, and resumes by calling that method again with this frame.
 */
package max;

@SuspendDebugInfo(c = "com.cysadex.call.IncomingCallRepository", f = "IncomingCallRepository.kt", l = {53}, m = "transformDiversionToIncomingCall")
public final class IncomingCallDiversionContinuation extends SuspendFrame {

    public int label;
    public Object result;
    public final IncomingCallRepository repository;
    public Integer diversionId;

    public IncomingCallDiversionContinuation(IncomingCallRepository incomingCallRepository, SuspendFrame continuation) {
        super(continuation);
        this.repository = incomingCallRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the call as a resumption. The null arguments are passed because the
        // state is read back from this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.transformDiversionToIncomingCall(null, null, this);
    }

}
