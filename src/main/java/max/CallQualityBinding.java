package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CallQualityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView problemGraphic;
    public final TextView problemDescription;
    public final ImageView callBackButton;
    public final TextView callBackButtonText;
    public final ImageView closeButton;

    public CallQualityBinding(LinearLayout rootView, ImageView problemGraphic, TextView problemDescription, ImageView callBackButton, TextView callBackButtonText, ImageView closeButton) {
        this.rootView = rootView;
        this.problemGraphic = problemGraphic;
        this.problemDescription = problemDescription;
        this.callBackButton = callBackButton;
        this.callBackButtonText = callBackButtonText;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CallQualityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CallQualityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.call_quality, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallQualityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.problem_graphic;
            ImageView problemGraphic = ViewBindings.findChildViewById(rootView, id);
            if (problemGraphic == null) {
                break missingId;
            }
            id = R.id.problem_description;
            TextView problemDescription = ViewBindings.findChildViewById(rootView, id);
            if (problemDescription == null) {
                break missingId;
            }
            id = R.id.call_back_button;
            ImageView callBackButton = ViewBindings.findChildViewById(rootView, id);
            if (callBackButton == null) {
                break missingId;
            }
            id = R.id.call_back_button_text;
            TextView callBackButtonText = ViewBindings.findChildViewById(rootView, id);
            if (callBackButtonText == null) {
                break missingId;
            }
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            return new CallQualityBinding((LinearLayout) rootView, problemGraphic, problemDescription, callBackButton, callBackButtonText, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
