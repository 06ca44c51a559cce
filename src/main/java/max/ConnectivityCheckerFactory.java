/*
 * A function object that turns a Context into a connectivity checker, using its application
 * context. It returns a NetworkConnectivityChecker when the ConnectivityManager service exists and
 * the permission check passes, and the shared fallback checker otherwise.
 */
package max;

import android.content.Context;
import android.net.ConnectivityManager;
import kotlin.jvm.functions.Function1;

public final class ConnectivityCheckerFactory extends FunctionRef implements Function1 {
    public static final ConnectivityCheckerFactory connectivityCheckerFactory = new ConnectivityCheckerFactory(1, ConnectivityCheckers.class, "ConnectivityChecker", "ConnectivityChecker(Landroid/content/Context;)Lcoil3/network/ConnectivityChecker;", 1);

    @Override
    public final Object invoke(Object obj) {
        Context applicationContext = ((Context) obj).getApplicationContext();
        ConnectivityManager systemService = applicationContext.getSystemService(ConnectivityManager.class);
        // The check must return 0 for ACCESS_NETWORK_STATE; a missing service or any other result
        // goes straight to the fallback.
        if (systemService != null && xh0.a(applicationContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
            try {
                // An exception from this constructor is swallowed, so the caller still gets a
                // checker.
                return new NetworkConnectivityChecker(systemService);
            } catch (Exception e) {
                // fall back to the default checker below
            }
        }
        return FallbackConnectivityChecker.INSTANCE;
    }

    public ConnectivityCheckerFactory(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}
