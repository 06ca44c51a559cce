/*
 * Saves the suspended state of a sign-in through MsalAuthManager: the activity, the last resume
 * result, and the label telling where to resume. When resumed, it re-enters signIn with itself.
 */
package max;

import android.app.Activity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/* compiled from: MicrosoftOpenIdProvider.kt */
@DebugMetadata(c = "com.cysadex.engine.openid.microsoft.MicrosoftOpenIdProvider", f = "MicrosoftOpenIdProvider.kt", l = {196, 197, 203}, m = "loginInternal")
public final class LoginInternalContinuation extends ContinuationImpl {
    public Activity activity;
    public Object result;
    public final MsalAuthManager provider;
    public int label;

    public LoginInternalContinuation(MsalAuthManager microsoftOpenIdProvider, ContinuationImpl continuation) {
        super(continuation);
        this.provider = microsoftOpenIdProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks a resumption. signIn receives this object so it can read the
        // saved label and result.
        this.label |= Integer.MIN_VALUE;
        Logger3 log = MsalAuthManager.LOG;
        return this.provider.signIn(null, this);
    }
}
