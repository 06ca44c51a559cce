package max;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cysadex.im.IMProcessor;
import com.cysadex.im.IMShutdownHandler;

/**
 * Login over a connection that already existed: once it is connected, the login result is
 * broadcast, a successful login registers the processor for shutdown and marks IM as logged in,
 * and the result is passed on to onLoginResult.
 */
public final class LoginConnectionCallback implements IMProcessor.ConnectResultCallback {
    public final IMProcessor processor;
    public final IMProcessor.ConnectResultCallback onLoginResult;

    public LoginConnectionCallback(IMProcessor processor, IMProcessor.ConnectResultCallback onLoginResult) {
        this.processor = processor;
        this.onLoginResult = onLoginResult;
    }

    @Override
    public final void onResult(Result result) {
        Intent resultIntent = new Intent("com.cysadex.cp.DTAC_16383.im.result.LOGIN");
        resultIntent.putExtra("login result", result);
        ((LocalBroadcastManager) processor.broadcaster.getValue()).sendBroadcast(resultIntent);
        if (result.isSuccess()) {
            IMShutdownHandler.Companion.setShutdownListener(processor);
            processor.loginState.getValue().setLoggedIn(true);
        }
        onLoginResult.onResult(result);
    }
}
