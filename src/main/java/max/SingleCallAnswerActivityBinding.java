package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class SingleCallAnswerActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View callerInformation;
    public final View isInitialized;

    public SingleCallAnswerActivityBinding(LinearLayout rootView, View callerInformation, View isInitialized) {
        this.rootView = rootView;
        this.callerInformation = callerInformation;
        this.isInitialized = isInitialized;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SingleCallAnswerActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleCallAnswerActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.single_call_answer_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SingleCallAnswerActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.caller_information;
            View callerInformation = ViewBindings.findChildViewById(rootView, id);
            if (callerInformation == null) {
                break missingId;
            }
            id = R.id.is_initialized;
            View isInitialized = ViewBindings.findChildViewById(rootView, id);
            if (isInitialized == null) {
                break missingId;
            }
            return new SingleCallAnswerActivityBinding((LinearLayout) rootView, callerInformation, isInitialized);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
