package max;

import android.view.View;

import androidx.annotation.NonNull;

import coil3.request.ViewTargetRequestManager;

import com.cysadex.cp.DTAC_16383.R;

public final class RequestManagerLookup {

    /**
     * Return the current [RequestManager] instance for this [View].
     * If this [View] does not have a [RequestManager], a new instance is created and stored on it.
     * @return [RequestManager] of this [View]
     */
    @NonNull
    public static final ViewTargetRequestManager getRequestManager(@NonNull View view) {
        ViewTargetRequestManager requestManager = null;

        // Fast path without a lock when the view already has a manager.
        Object instance = view.getTag(R.id.coil3_request_manager);
        if (instance instanceof ViewTargetRequestManager) {
            requestManager = (ViewTargetRequestManager) instance;
        }

        ViewTargetRequestManager result = requestManager;
        if (requestManager == null) {
            // Checked again under the view's lock, so two threads never attach two managers to one
            // view.
            synchronized (view) {
                Object tagInstance = view.getTag(R.id.coil3_request_manager);
                if (tagInstance instanceof ViewTargetRequestManager) {
                    requestManager = (ViewTargetRequestManager) tagInstance;
                }
                if (requestManager == null) {
                    requestManager = new ViewTargetRequestManager(view);
                    // The manager is registered for attach and detach events before it is stored
                    // on the view.
                    view.addOnAttachStateChangeListener(requestManager);
                    view.setTag(R.id.coil3_request_manager, requestManager);
                }
            }
            return requestManager;
        } else {
            return result;
        }
    }
}
