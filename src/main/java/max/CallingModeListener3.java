/*
 * One callback object whose $r8$classId picks one of two actions on the CallingModeActivity it
 * holds: id 0 takes a Boolean and enables the mode selector only when it is false, and any other
 * id refreshes the cellular info.
 */
package max;

import com.cysadex.settings.frontend.CallingModeActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallingModeListener3 implements Function1 {
    public final int $r8$classId;

    public final CallingModeActivity f$0;

    public CallingModeListener3(CallingModeActivity callingModeActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = callingModeActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                Boolean bool = (Boolean) obj;
                Logger3 logger3 = CallingModeActivity.LOG;
                this.f$0.getBinding().modeSelector.setEnabled(!bool.booleanValue());
                return Unit.INSTANCE;
            default:
                // The argument is cast only, so a value of another type throws ClassCastException;
                // its content is never read.
                CallerIdOption callerIdOption = (CallerIdOption) obj;
                Logger3 logger32 = CallingModeActivity.LOG;
                this.f$0.updateCellularInfo();
                return Unit.INSTANCE;
        }
    }
}
