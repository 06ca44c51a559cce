/*
 * Builds a NetworkRequest from lists of capabilities and transport types and returns it wrapped.
 * Capabilities the builder rejects are logged and skipped, not fatal. The first three entries of
 * IdConstants.errorCodes are treated as default capabilities and removed unless the caller listed
 * them.
 */
package max;

import android.net.NetworkRequest;
import android.util.Log;
import kotlin.collections.ArraysKt;

public final class NetworkRequestFactory {

    public static NetworkRequestWrapper buildNetworkRequest(
            int[] capabilities,
            int[] transportTypes) {
        final NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (final int capability : capabilities) {
            try {
                // A rejected capability is logged and skipped, so the request is still built
                // without it.
                builder.addCapability(capability);
            } catch (IllegalArgumentException e) {
                final Logger2 lc = Logger2.getInstance();
                final String str = NetworkRequestWrapper.TAG;
                final String str1 = NetworkRequestWrapper.TAG;
                final String msg = "Ignoring adding capability '" + capability + "'";
                // The warning is written only when the logger's level is 5 or lower; the cast
                // requires the logger to be a LogcatLogger.
                if (((Logger2.LogcatLogger) lc).loggingLevel <= 5) {
                    Log.w(str1, msg, e);
                }
            }
        }
        // Drops the default capabilities that were not asked for
        for (int i = 0; i < 3; i++) {
            final int defaultCapability = IdConstants.errorCodes[i];
            // For example, if the caller's list contains errorCodes[0], that default is kept and
            // only the other two may be removed.
            if (!ArraysKt.contains(capabilities, defaultCapability)) {
                try {
                    builder.removeCapability(defaultCapability);
                } catch (IllegalArgumentException e) {
                    final Logger2 lc = Logger2.getInstance();
                    final String str = NetworkRequestWrapper.TAG;
                    final String str1 = NetworkRequestWrapper.TAG;
                    final String msg = "Ignoring removing default capability '" + defaultCapability + "'";
                    if (((Logger2.LogcatLogger) lc).loggingLevel <= 5) {
                        Log.w(str1, msg, e);
                    }
                }
            }
        }
        // Transport types are added with no catch, so any exception they raise reaches the caller.
        for (final int transportType : transportTypes) {
            builder.addTransportType(transportType);
        }
        final NetworkRequest networkRequest = builder.build();
        return new NetworkRequestWrapper(networkRequest);
    }

}
