package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class WhatsNewActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button continueButton;
    public final LinearLayout featuresContainer;
    public final TextView pageTitle;
    public final LinearLayout scrollContainer;
    public final ImageView serviceProviderLogo;

    public WhatsNewActivityBinding(LinearLayout rootView, Button continueButton, LinearLayout featuresContainer, TextView pageTitle, LinearLayout scrollContainer, ImageView serviceProviderLogo) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.featuresContainer = featuresContainer;
        this.pageTitle = pageTitle;
        this.scrollContainer = scrollContainer;
        this.serviceProviderLogo = serviceProviderLogo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WhatsNewActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WhatsNewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.whats_new_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WhatsNewActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.continueButton;
            Button continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.features_container;
            LinearLayout featuresContainer = ViewBindings.findChildViewById(rootView, id);
            if (featuresContainer == null) {
                break missingId;
            }
            id = R.id.page_title;
            TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }
            id = R.id.scrollContainer;
            LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.serviceProviderLogo;
            ImageView serviceProviderLogo = ViewBindings.findChildViewById(rootView, id);
            if (serviceProviderLogo == null) {
                break missingId;
            }
            return new WhatsNewActivityBinding((LinearLayout) rootView, continueButton, featuresContainer, pageTitle, scrollContainer, serviceProviderLogo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
