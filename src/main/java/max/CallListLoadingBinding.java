/*
 * View binding for the call list loading layout, holding its LinearLayout root and the loading
 * TextView found inside it.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallListLoadingBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView loadingTextView;

    public CallListLoadingBinding(LinearLayout rootView, TextView loadingTextView) {
        this.rootView = rootView;
        this.loadingTextView = loadingTextView;
    }

    /**
     * Inflate an instance of CallListLoadingBinding from a LayoutInflater.
     */
    public static CallListLoadingBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false leaves the inflated root detached; the caller adds
        // getRoot() to a hierarchy itself.
        View root = inflater.inflate(R.layout.call_list_loading, null, false);
        int id = R.id.loadingTextView;
        TextView loadingTextView = (TextView) ViewBindings.findChildViewById(root, id);
        // A layout without this child fails here with a NullPointerException naming the resource,
        // rather than later on first use of the field.
        if (loadingTextView == null) {
            id = R.id.loadingTextView;
            final String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CallListLoadingBinding((LinearLayout) root, loadingTextView);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
