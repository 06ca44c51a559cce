package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallStatusBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout callEventBanner;
    public final TextView callTime;
    public final TextView originatingIdentity;
    public final TextView upliftStatusText;

    public InCallStatusBinding(LinearLayout rootView, LinearLayout callEventBanner, TextView callTime, TextView originatingIdentity, TextView upliftStatusText) {
        this.rootView = rootView;
        this.callEventBanner = callEventBanner;
        this.callTime = callTime;
        this.originatingIdentity = originatingIdentity;
        this.upliftStatusText = upliftStatusText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InCallStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InCallStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.in_call_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InCallStatusBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.call_event_banner;
            LinearLayout callEventBanner = ViewBindings.findChildViewById(rootView, id);
            if (callEventBanner == null) {
                break missingId;
            }
            id = R.id.call_time;
            TextView callTime = ViewBindings.findChildViewById(rootView, id);
            if (callTime == null) {
                break missingId;
            }
            id = R.id.originating_identity;
            TextView originatingIdentity = ViewBindings.findChildViewById(rootView, id);
            if (originatingIdentity == null) {
                break missingId;
            }
            id = R.id.uplift_status_text;
            TextView upliftStatusText = ViewBindings.findChildViewById(rootView, id);
            if (upliftStatusText == null) {
                break missingId;
            }
            return new InCallStatusBinding((LinearLayout) rootView, callEventBanner, callTime, originatingIdentity, upliftStatusText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
