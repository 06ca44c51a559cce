/*
 * View binding for the my_phones layout, exposing its intro text and toolbar. inflate inflates the
 * layout, optionally adds it to the parent, and passes it to bind. bind looks up both children and
 * throws when one is absent.
 */
package max;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class MyPhonesBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView introText;
    public final MaxToolbar toolbar;

    public MyPhonesBinding(RelativeLayout rootView, TextView introText, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.introText = introText;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MyPhonesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MyPhonesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only for layout params here. Adding the view happens
        // separately, so attachToParent alone decides it.
        View root = inflater.inflate(R.layout.my_phones, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MyPhonesBinding bind(View rootView) {
        int id;
        // On the first child not found, control leaves this block with id still holding that
        // child's ID, so the error names exactly the missing view.
        missingId: {
            id = R.id.intro_text;
            TextView introText = ViewBindings.findChildViewById(rootView, id);
            if (introText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout fails this cast.
            return new MyPhonesBinding((RelativeLayout) rootView, introText, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
