/*
 * Binds a dialer button layout to typed fields: a LinearLayout root holding a number label, a text
 * label and an icon. inflate creates the layout and hands its root to bind, which looks up each
 * child by ID and throws as soon as one is absent.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class DialerButtonViewHolder implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView dialerButtonNumber;
    public final TextView dialerButtonText;
    public final ImageView vmIcon;

    public DialerButtonViewHolder(LinearLayout linearLayout, TextView textView, TextView textView2, ImageView imageView) {
        this.rootView = linearLayout;
        this.dialerButtonNumber = textView;
        this.dialerButtonText = textView2;
        this.vmIcon = imageView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The root must itself be a LinearLayout, or the cast throws ClassCastException.
     */
    public static DialerButtonViewHolder bind(View rootView) {
        LinearLayout linearLayout = (LinearLayout) rootView;
        // i always holds the ID currently being looked up, so when a lookup returns null the
        // exception names that view; for example, a missing vm_icon leaves i at R.id.vm_icon.
        int i = R.id.dialer_button_number;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialer_button_number);
        if (textView != null) {
            i = R.id.dialer_button_text;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.dialer_button_text);
            if (textView2 != null) {
                i = R.id.vm_icon;
                ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vm_icon);
                if (iconView != null) {
                    return new DialerButtonViewHolder(linearLayout, textView, textView2, iconView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is passed, so layout params declared on the root element are not applied.
     */
    public static DialerButtonViewHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialerButtonViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand when asked, so bind always receives
        // the inflated root rather than the parent; parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialer_button_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
