package max;

import kotlin.Unit;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

/**
 * Mode 0 does nothing, 1 marks startup as initialised, and any other
 * value creates the log file logger.
 */
public final class SetupAction implements Producer {
    public final int mode;

    public SetupAction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode){
            case 0:
                return Unit.INSTANCE;
            case 1:
                StartupFlags.initialised = true;
                return Unit.INSTANCE;
            // Mode 2 (a merged library role building an RTC builder, not served) and the SetupHost
            // constructor are dropped: no caller builds them.
            default:
                // Creates a logger for xmpp.log with 500000 as its limit argument.
                return KoinJavaComponent.get(SipLogFile.class, null, () -> ParametersHolderKt.parametersOf("xmpp.log", 500000L));
        }
    }
}
