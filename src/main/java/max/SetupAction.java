package max;

import kotlin.Unit;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

/**
 * Mode 0 does nothing, 1 marks startup as initialised, 2 creates an RTC builder, and any other
 * value creates the log file logger.
 */
public final class SetupAction implements Producer {
    public final int mode;

    public SetupAction(int mode) {
        this.mode = mode;
    }

    /**
     * The host is ignored, and this always uses mode 0.
     */
    public SetupAction(SetupHost host) {
        this.mode = 0;
    }

    @Override
    public final Object invoke() {
        switch (this.mode){
            case 0:
                return Unit.INSTANCE;
            case 1:
                StartupFlags.initialised = true;
                return Unit.INSTANCE;
            case 2:
                return new RtcBuilder(new RtcOptions());
            default:
                // Creates a logger for xmpp.log with 500000 as its limit argument.
                return KoinJavaComponent.get(SipLogFile.class, null, () -> ParametersHolderKt.parametersOf("xmpp.log", 500000L));
        }
    }
}
