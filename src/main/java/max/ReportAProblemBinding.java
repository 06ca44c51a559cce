package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.textfield.TextInputEditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class ReportAProblemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaxToolbar reportAProblemToolbar;
    public final TextView reportProblemInfoText;
    public final TextInputEditText reportAProblemText;

    public ReportAProblemBinding(LinearLayout rootView, MaxToolbar reportAProblemToolbar, TextView reportProblemInfoText,
            TextInputEditText reportAProblemText) {
        this.rootView = rootView;
        this.reportAProblemToolbar = reportAProblemToolbar;
        this.reportProblemInfoText = reportProblemInfoText;
        this.reportAProblemText = reportAProblemText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ReportAProblemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReportAProblemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.report_aproblem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReportAProblemBinding bind(View rootView) {
        int id = R.id.reportAProblemToolbar;
        MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.reportProblemInfoText;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info != null) {
                id = R.id.reportAProblemText;
                TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
                if (text != null) {
                    return new ReportAProblemBinding((LinearLayout) rootView, toolbar, info, text);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
