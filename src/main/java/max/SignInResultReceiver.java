/*
 * Logs the outcome of a sign-in request that arrives through a ResultReceiver.
 */
package max;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.cysadex.im.IMProcessor;

public final class SignInResultReceiver extends ResultReceiver {
    @Override
    public final void onReceiveResult(int i, Bundle bundle) {
        // The result code is a Result ordinal, and the bundle is ignored; a code outside 0 to
        // values().length - 1 throws ArrayIndexOutOfBoundsException.
        Result result = Result.values()[i];
        IMProcessor.LOG.log(4, "Sign in returned " + result);
    }

    public SignInResultReceiver(Handler handler) {
        super(handler);
    }
}
