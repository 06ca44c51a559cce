/*
 * Lazily produces a value whose form depends on kind, for a caller that holds it as a Producer.
 * Kind 0 runs after a successful BYOD prepare: it logs the number and the access number in
 * redacted form and stores the access number as the comet poll token. It then places a native
 * phone call to the number, unless the access number is null or blank. Any other kind builds a
 * Koin parameter list for the owning Mailbox, carrying the number and the call state.
 */
package max;

import com.cysadex.engine.Mailbox;
import com.cysadex.engine.CallStateManager;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.text.StringsKt;
import org.koin.core.parameter.ParametersHolderKt;

public final class DeferredCall implements Producer {
    public final CallStateManager callState;
    public final int kind;
    public final KoinComponent owner;
    public final String number;

    public DeferredCall(KoinComponent koinComponent, String str, CallStateManager callStateManager, int kind) {
        this.kind = kind;
        this.owner = koinComponent;
        this.number = str;
        this.callState = callStateManager;
    }

    @Override
    public final Object invoke() {
        // Kind 0 runs the BYOD call step and requires a ByodManager owner. Every other kind
        // requires a Mailbox owner.
        switch (kind) {
            case 0: {
                ByodManager byodManager = (ByodManager) this.owner;
                Logger3 logger3 = ByodManager.LOG;
                LogRedactor.INSTANCE.getClass();
                String str = this.number;
                io.sentry.android.core.u0.k("byod-prepare OK for ", LogRedactor.redact(str), logger3, 4);
                String accessNumber = this.callState.transferState.accessNumber;
                io.sentry.android.core.u0.k("Access number is ", LogRedactor.redact(accessNumber), logger3, 4);
                ((CometPollState) ((Lazy) byodManager.cometPollState$delegate).getValue()).token = accessNumber;
                if (accessNumber == null || StringsKt.isBlank(accessNumber)) {
                    logger3.log(5, "Couldn't make native call because accessNumber is null or blank");
                } else {
                    ((PhoneCallHelper) ((Lazy) byodManager.phoneCallHelper$delegate).getValue()).placeCall(byodManager.context, str, null, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Koin parameters are read by position, so the order of mailbox, number, call
                // state, the literal "CallState", false and 0L must match what the consumer
                // expects.
                Object[] args = new Object[6];
                args[0] = (Mailbox) this.owner;
                Boolean flag = Boolean.FALSE;
                Long zero = 0L;
                args[1] = this.number;
                args[2] = callState;
                args[3] = "CallState";
                args[4] = flag;
                args[5] = zero;
                return ParametersHolderKt.parametersOf(args);
            }
        }
    }
}
