/*
 * View binding for a LinearLayout root holding a login button and a service provider logo. inflate
 * builds the view tree and hands it to bind, which finds both children by id and fails with the
 * missing id's resource name if either is absent.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class LoginServiceBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton loginButton;
    public final ImageView serviceProviderLogo;

    public LoginServiceBinding(LinearLayout linearLayout, MaterialButton materialButton, ImageView imageView) {
        this.root = linearLayout;
        this.loginButton = materialButton;
        this.serviceProviderLogo = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static LoginServiceBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static LoginServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params but never lets the inflater attach;
        // attaching is done by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.landing_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginServiceBinding bind(View rootView) {
        int id;
        // id always holds the last id looked up, so breaking out of the block reports exactly the
        // view that was missing.
        missingId: {
            id = R.id.loginButton;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }
            id = R.id.serviceProviderLogo;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so a different root type throws
            // ClassCastException.
            return new LoginServiceBinding((LinearLayout) rootView, materialButton, imageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
