/*
 * View binding that serves two layouts through one class: a radio-button row (layoutKind 0) and a
 * number-input layout (layoutKind 1). Each constructor stores the root, an input view and a label
 * and fixes layoutKind. bind() finds the input layout's two views by ID and throws at once if
 * either is missing.
 */
package max;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.util.tinted.TintedImageView;
import androidx.viewbinding.ViewBinding;

public final class ViewBindingHolder implements ViewBinding {
    public final TextView inputView;
    public final TextView labelView;
    public final ViewGroup rootView;
    public final int layoutKind;

    /**
     * Radio-button layout: the radio button becomes inputView and textView becomes the label.
     */
    public ViewBindingHolder(RelativeLayout relativeLayout, TintedImageView tintedImageView, AppCompatRadioButton appCompatRadioButton, RelativeLayout relativeLayout2, TextView textView) {
        this.layoutKind = 0;
        this.rootView = relativeLayout;
        this.inputView = appCompatRadioButton;
        this.labelView = textView;
    }

    @Override
    public final View getRoot() {
        // Both kinds return the same rootView, so layoutKind does not change the result.
        switch (layoutKind) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    public ViewBindingHolder(ConstraintLayout constraintLayout, EditText editText, TextView textView) {
        this.layoutKind = 1;
        this.rootView = constraintLayout;
        this.inputView = editText;
        this.labelView = textView;
    }

    /** The status row's radio button (the radio-button layout), as the call-manager rows name it. */
    public final AppCompatRadioButton getButton() {
        // The cast holds only for layoutKind 0; on a holder made by bind() inputView is an
        // EditText and the cast throws ClassCastException.
        return (AppCompatRadioButton) inputView;
    }

    public final TextView getLabel() {
        return labelView;
    }

    /**
     * Binds the dialer's number field: the EditText holding the number and the label naming the
     * calling option under it.
     */
    public static ViewBindingHolder bind(View rootView) {
        EditText input = rootView.findViewById(com.cysadex.cp.DTAC_16383.R.id.number_input);
        TextView label = rootView.findViewById(com.cysadex.cp.DTAC_16383.R.id.number_label);
        // When both views are missing, the input view's ID is the one reported.
        if (input == null || label == null) {
            int id = input == null ? com.cysadex.cp.DTAC_16383.R.id.number_input : com.cysadex.cp.DTAC_16383.R.id.number_label;
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires rootView to be a ConstraintLayout; any other root throws
        // ClassCastException.
        return new ViewBindingHolder((ConstraintLayout) rootView, input, label);
    }
}
