/*
 * Holds the suspended state of MsalAuthManager.startSession: the saved activity, list, pending
 * result and a label counter. On resume, invokeSuspend stores the incoming result and re-enters
 * startSession with itself as the continuation, passing null for the other two arguments.
 */
package max;

import android.app.Activity;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cysadex.engine.openid.microsoft.MicrosoftOpenIdProvider", f = "MicrosoftOpenIdProvider.kt", l = {123, 125, 126}, m = "acquireTokenInteractively")
public final class AcquireTokenContinuation extends ContinuationImpl {
    public Activity activity;
    public List list;
    public Object result;
    public int label;
    public final MsalAuthManager this$0;

    public AcquireTokenContinuation(MsalAuthManager microsoftOpenIdProvider, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = microsoftOpenIdProvider;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, so startSession receives this
        // continuation already marked.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.startSession(null, null, this);
    }
}
