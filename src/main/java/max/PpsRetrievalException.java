package max;

import android.content.Context;

/**
 * The PPS server answered without provisioning data, or its answer could not be read.
 */
public final class PpsRetrievalException extends Exception {
    public final Context context;
    public final RetrievalStatus status;

    public PpsRetrievalException(Context context, RetrievalStatus status) {
        super("PPS retrieval failed: " + status);
        this.context = context;
        this.status = status;
    }
}
