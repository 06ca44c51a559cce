/*
 * Resumes a suspended login: when resumed, invokeSuspend stores the incoming value and calls
 * showLogin on the held provider again, passing this continuation so that call has access to the
 * stored state.
 */
package max;

import com.cysadex.login.frontend.LoginActivity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.engine.openid.microsoft.MicrosoftOpenIdProvider", f = "MicrosoftOpenIdProvider.kt", l = {93, 95, 96}, m = "login")
public final class MicrosoftLoginContinuation extends ContinuationImpl {
    public LoginActivity activity;
    public Object result;
    public int label;
    public final MsalAuthManager provider;

    public MicrosoftLoginContinuation(MsalAuthManager microsoftOpenIdProvider, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.provider = microsoftOpenIdProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering showLogin with a null activity; label and
        // result travel inside this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.provider.showLogin(null, this);
    }
}
