package max;

import android.content.Context;

import kotlin.jvm.internal.Reflection;
import org.koin.core.context.GlobalContext;

/**
 * Runs when the server could not prepare a BYOD call (or there was no network to ask): the number
 * is dialled as an ordinary cellular call instead (guess: the handler gets only the context and
 * the number).
 */
public final class ByodFailureHandler {
    public final Context context;
    public final String number;

    public ByodFailureHandler(Context context, String number) {
        this.context = context;
        this.number = number;
    }

    public final void handle() {
        PhoneCallHelper helper = (PhoneCallHelper) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(PhoneCallHelper.class), null, null);
        helper.placeCall(context, number, null, null);
    }
}
