package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
}
