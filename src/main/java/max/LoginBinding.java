package max;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysadex.common.frontend.MaxToolbar;

/**
 * Holds the views of one inflated login layout. Every field is final and set once in the
 * constructor, so a binding always refers to the same views and is never pointed at a second
 * inflation.
 */
public final class LoginBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final BackgroundBinding background;

    public final TextInputEditText logincontent;

    public final TextInputLayout logoContainer;

    public final TextView numberEntryBox;

    public final MaterialButton numberEntryBoxLayout;

    public final MaxToolbar placeholder;

    public LoginBinding(RelativeLayout rootView, BackgroundBinding background, TextInputEditText logincontent,
                        TextInputLayout logoContainer, TextView numberEntryBox, MaterialButton numberEntryBoxLayout,
                        MaxToolbar placeholder) {
        this.rootView = rootView;
        this.background = background;
        this.logincontent = logincontent;
        this.logoContainer = logoContainer;
        this.numberEntryBox = numberEntryBox;
        this.numberEntryBoxLayout = numberEntryBoxLayout;
        this.placeholder = placeholder;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
