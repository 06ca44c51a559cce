/*
 * Reacts to a package broadcast for com.google.android.gms. It resets the held availability error,
 * sends message 3 to the connection manager's handler, dismisses the dialog if it is still
 * showing, and unregisters itself. Broadcasts with no data or for another package are ignored. The
 * context field must be set by the registering code, or no unregistration happens.
 */
package max;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

public final class GmsPackageReceiver extends BroadcastReceiver {
    public Context context;
    public final ZipCryptoCipher dialogHolder;

    public GmsPackageReceiver(ZipCryptoCipher broadcastReceiverData) {
        this.dialogHolder = broadcastReceiverData;
    }

    @Override
    public final void onReceive(Context context2, Intent intent) {
        Uri data = intent.getData();
        if ("com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
            ZipCryptoCipher broadcastReceiverData = this.dialogHolder;
            AvailabilityHelper availability = ((GmsHolder) broadcastReceiverData.payload).availability;
            availability.currentError.set(null);
            Handler handler = ((ConnectionHelper) availability).manager.handler;
            handler.sendMessage(handler.obtainMessage(3));
            Dialog dialog = (AlertDialog) broadcastReceiverData.state;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Synchronized so that only the first matching broadcast unregisters through the
            // stored context; later ones find it null.
            synchronized (this) {
                Context context3 = this.context;
                if (context3 != null) {
                    context3.unregisterReceiver(this);
                }
                this.context = null;
            }
        }
    }
}
