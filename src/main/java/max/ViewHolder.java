/*
 * Binds one of two row layouts that share a RelativeLayout root, a text label and a second view.
 * variant records which constructor built it: 1 for the two-text layout, 0 for the image and
 * radio-button layout.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

public final class ViewHolder implements ViewBinding {
    public final int variant;
    public final RelativeLayout rootView;
    public final TextView secondaryView;
    public final TextView labelView;

    public ViewHolder(RelativeLayout rootView, TextView labelView, TextView secondaryView) {
        this.variant = 1;
        this.rootView = rootView;
        this.labelView = labelView;
        this.secondaryView = secondaryView;
    }

    public ViewHolder(RelativeLayout rootView, ImageView imageView, AppCompatRadioButton secondaryView, RelativeLayout layout, TextView labelView) {
        // In this layout the second view is the radio button, which is what getSummary's cast
        // relies on.
        this.variant = 0;
        this.rootView = rootView;
        this.secondaryView = secondaryView;
        this.labelView = labelView;
    }

    /** The radio button of the radio-button layout, as the untinted call-manager row names it. */
    public final AppCompatRadioButton getSummary() {
        // The cast succeeds only when secondaryView is an AppCompatRadioButton, as the variant 0
        // constructor supplies; a plain TextView from variant 1 throws ClassCastException.
        return (AppCompatRadioButton) secondaryView;
    }

    public final TextView getTitle() {
        return labelView;
    }

    @Override
    public final View getRoot() {
        RelativeLayout root;
        // Every branch returns the same rootView, so the variant does not change the result.
        switch (this.variant) {
            case 0:
                root = this.rootView;
                break;
            case 1:
                root = this.rootView;
                break;
            default:
                root = this.rootView;
        }

        return root;
    }
}
