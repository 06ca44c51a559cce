/*
 * Relays a connect result through IMIntentService.sendResult, tagged with the intent and result
 * key captured at construction.
 */
package max;

import android.content.Intent;

import com.cysadex.im.IMIntentService;
import com.cysadex.im.IMProcessor;

public final class IntentResultListener implements IMProcessor.ConnectResultCallback {
    public final Intent intent;
    public final String resultKey;

    /**
     * The service argument is not stored; sendResult is called statically.
     */
    public IntentResultListener(IMIntentService service, Intent intent, String resultKey) {
        this.intent = intent;
        this.resultKey = resultKey;
    }

    @Override
    public final void onResult(Result result) {
        IMIntentService.sendResult(this.intent, this.resultKey, result);
    }
}
