package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView callStatus;
    public final TextView mergedCallInfo;

    public InCallBinding(LinearLayout rootView, TextView callStatus, TextView mergedCallInfo) {
        this.rootView = rootView;
        this.callStatus = callStatus;
        this.mergedCallInfo = mergedCallInfo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InCallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InCallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.in_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InCallBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.callStatus;
            TextView callStatus = ViewBindings.findChildViewById(rootView, id);
            if (callStatus == null) {
                break missingId;
            }
            id = R.id.merged_call_info;
            TextView mergedCallInfo = ViewBindings.findChildViewById(rootView, id);
            if (mergedCallInfo == null) {
                break missingId;
            }
            return new InCallBinding((LinearLayout) rootView, callStatus, mergedCallInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
