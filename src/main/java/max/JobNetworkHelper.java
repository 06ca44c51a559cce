/*
 * Sets the network a scheduled job requires by applying the given NetworkRequest to the builder
 * passed in, changing that builder in place.
 */
package max;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkHelper {
    public static void applyNetworkRequest(JobInfo.Builder builder,
                                    NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
