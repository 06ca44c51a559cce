/*
 * A folder setting whose name is a JSON fragment choosing the outbound caller ID source, and whose
 * query is the fixed string "9.6". Koin lookups go through the global context.
 */
package max;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class OutboundCallerIdSetting extends FolderBase implements KoinComponent {
    public CallerIdOption settings;
    /** How the setting's field is formatted; the sync thread sets BASE_INFO. */
    public FieldFormatters formatter;

    public OutboundCallerIdSetting(FragmentArgs folderName) {
        super(folderName);
    }

    @Override
    public final String getQuery() {
        return "9.6";
    }

    @Override
    public final String resolveName() {
        // Any settings value other than SubscriberNumber.INSTANCE, including null, selects the
        // configured calling party number.
        String callerIdSource = Intrinsics.areEqual(SubscriberNumber.INSTANCE, this.settings)
                ? "Subscriber DN" : "Configured Calling Party Number";
        return io.sentry.android.core.t0.f("{\"CallerIDToUseOnOutboundCalls\":\"", callerIdSource, "\"}");
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
