package max;

import kotlin.Unit;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Mode 0 does nothing, 1 marks startup as initialised, and any other
 * value gives the parameters of the xmpp.log file logger.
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
                // The parameters of KoinLogger's file log writer: xmpp.log, limit 500000.
                return ParametersHolderKt.parametersOf("xmpp.log", 500000L);
        }
    }
}
