package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class LogoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final View logo;

    public LogoBinding(LinearLayout rootView, View logo) {
        this.rootView = rootView;
        this.logo = logo;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LogoBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LogoBinding((LinearLayout) rootView, rootView.findViewById(R.id.logo));
    }
}
