package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class MergedCallInfoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout mergedCallRow;

    public MergedCallInfoBinding(LinearLayout rootView, LinearLayout mergedCallRow) {
        this.rootView = rootView;
        this.mergedCallRow = mergedCallRow;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MergedCallInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MergedCallInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.merged_call_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MergedCallInfoBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.merged_call_row;
            LinearLayout mergedCallRow = ViewBindings.findChildViewById(rootView, id);
            if (mergedCallRow == null) {
                break missingId;
            }
            return new MergedCallInfoBinding((LinearLayout) rootView, mergedCallRow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
