/*
 * Supplies Koin injection parameters for a download: each invoke builds a new holder from the
 * stored mailbox, URL and callback plus fixed extras.
 */
package max;

import com.cysadex.engine.CallStateManager;
import com.cysadex.engine.Mailbox;
import kotlin.jvm.functions.Function0;
import org.koin.core.parameter.ParametersHolderKt;

public final class DownloadCall implements Function0 {
    public final Mailbox engine;
    public final String url;
    public final CallStateManager callback;

    @Override
    public final Object invoke() {
        // The parameters are positional, so this order, the "Download" label, false and 0L must
        // match what the receiving definition reads.
        return ParametersHolderKt.parametersOf(new Object[]{this.engine, this.url, this.callback, "Download", Boolean.FALSE, Long.valueOf(0)});
    }

    public DownloadCall(Mailbox mailbox, String url, CallStateManager callStateManager) {
        this.engine = mailbox;
        this.url = url;
        this.callback = callStateManager;
    }
}
