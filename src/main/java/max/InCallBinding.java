package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final InCallStatusBinding callStatus;
    public final MergedCallInfoBinding mergedCallInfo;

    public InCallBinding(LinearLayout rootView, InCallStatusBinding callStatus, MergedCallInfoBinding mergedCallInfo) {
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
            id = R.id.call_status;
            View callStatusView = ViewBindings.findChildViewById(rootView, id);
            if (callStatusView == null) {
                break missingId;
            }
            InCallStatusBinding callStatus = InCallStatusBinding.bind(callStatusView);
            id = R.id.merged_call_info;
            View mergedCallInfoView = ViewBindings.findChildViewById(rootView, id);
            if (mergedCallInfoView == null) {
                break missingId;
            }
            MergedCallInfoBinding mergedCallInfo = MergedCallInfoBinding.bind(mergedCallInfoView);
            return new InCallBinding((LinearLayout) rootView, callStatus, mergedCallInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
