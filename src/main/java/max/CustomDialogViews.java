package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class CustomDialogViews implements ViewBinding {
    public final TitleBinding editText;
    public final EditTextBinding editTextLayout;
    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView negativeButton;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * customDialogEditText is stored as editText and customDialogScroll as editTextLayout; the
     * root is the LinearLayout passed in.
     */
    public CustomDialogViews(LinearLayout rootView, TitleBinding customDialogEditText, EditTextBinding customDialogScroll, TextView customDialogTitle, TextView negativeButton) {
        this.rootView = rootView;
        this.editText = customDialogEditText;
        this.editTextLayout = customDialogScroll;
        this.titleView = customDialogTitle;
        this.negativeButton = negativeButton;
    }

    public static CustomDialogViews inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomDialogViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomDialogViews bind(View rootView) {
        int id;
        missingId: {
            id = R.id.editText;
            View customDialogEditTextView = ViewBindings.findChildViewById(rootView, id);
            if (customDialogEditTextView == null) {
                break missingId;
            }
            TitleBinding customDialogEditText = TitleBinding.bind(customDialogEditTextView);
            id = R.id.edit_text_layout;
            View customDialogScrollView = ViewBindings.findChildViewById(rootView, id);
            if (customDialogScrollView == null) {
                break missingId;
            }
            EditTextBinding customDialogScroll = EditTextBinding.bind(customDialogScrollView);
            id = R.id.title_view;
            TextView customDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (customDialogTitle == null) {
                break missingId;
            }
            id = R.id.negativeButton;
            TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }
            return new CustomDialogViews((LinearLayout) rootView, customDialogEditText, customDialogScroll, customDialogTitle, negativeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
