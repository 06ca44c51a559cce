/*
 * Local broadcast receiver that keeps an authority, a package name and a certificate-install
 * callback.
 */
package max;

import com.microsoft.identity.common.internal.broker.IInstallCertCallback;
import com.microsoft.identity.common.internal.broker.InstallCertActivityLauncher;
import com.microsoft.identity.common.java.util.ported.LocalBroadcaster;
import com.microsoft.identity.common.java.util.ported.PropertyBag;

public final class InstallCertReceiver implements LocalBroadcaster.IReceiverCallback {

    public final String authority;
    public final String packageName;
    public final IInstallCertCallback callback;

    public InstallCertReceiver(IInstallCertCallback callback, String authority, String packageName) {
        this.authority = authority;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public void onReceive(PropertyBag bag) {
        // On each broadcast, passes the stored authority, package name and callback together with
        // the received bag to InstallCertActivityLauncher.F.
        InstallCertActivityLauncher.F(
                this.authority,
                this.packageName,
                this.callback,
                bag);
    }

}
