package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.util.LoginPasswordTextInputLayout;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for the chat_login_screen layout (chat address and password sign-in of
 * LoginScreenFragment). getRoot returns the LinearLayout root.
 */
public final class ChatLoginBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView clientIcon;
    public final TextView introTextView;
    public final Section signInShowOrHide;
    public final CommunicatorPortal communicatorPortalLayout;
    public final TextInputLayout addressInputLayout;
    public final LoginPasswordTextInputLayout passwordInputLayout;
    public final CheckBox rememberPasswordCheckbox;
    public final Button signInButton;
    public final TextView signInOr;
    public final Button googleChatButton;
    public final Button o365ChatButton;
    public final TextView continueWithoutChattingTextView;
    public final TextView termsTextViewId;
    public final LinearLayout poweredByLayout;
    public final TextView poweredByTextView;

    public ChatLoginBinding(LinearLayout rootView, View[] views) {
        this.root = rootView;
        this.clientIcon = (ImageView) views[0];
        this.introTextView = (TextView) views[1];
        this.signInShowOrHide = new Section((LinearLayout) views[2]);
        this.communicatorPortalLayout = new CommunicatorPortal((LinearLayout) views[3], (TextView) views[4]);
        this.addressInputLayout = (TextInputLayout) views[5];
        this.passwordInputLayout = (LoginPasswordTextInputLayout) views[6];
        this.rememberPasswordCheckbox = (CheckBox) views[7];
        this.signInButton = (Button) views[8];
        this.signInOr = (TextView) views[9];
        this.googleChatButton = (Button) views[10];
        this.o365ChatButton = (Button) views[11];
        this.continueWithoutChattingTextView = (TextView) views[12];
        this.termsTextViewId = (TextView) views[13];
        this.poweredByLayout = (LinearLayout) views[14];
        this.poweredByTextView = (TextView) views[15];
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ChatLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_login_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatLoginBinding bind(View rootView) {
        int[] ids = {R.id.clientIcon, R.id.introTextView, R.id.signInShowOrHide, R.id.communicatorPortalLayout,
                R.id.communicatorPortalPanel, R.id.addressInputLayout, R.id.passwordInputLayout,
                R.id.rememberPasswordCheckbox, R.id.signInButton, R.id.signInOr, R.id.googleChatButton,
                R.id.o365ChatButton, R.id.continueWithoutChattingTextView, R.id.termsTextViewId, R.id.poweredByLayout,
                R.id.poweredByTextView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new ChatLoginBinding((LinearLayout) rootView, views);
    }

    /** A part of the screen that is shown or hidden as a whole. */
    public static final class Section implements ViewBinding {
        public final LinearLayout root;

        public Section(LinearLayout root) {
            this.root = root;
        }

        @Override
        public final View getRoot() {
            return this.root;
        }
    }

    /** The read-only panel shown instead of the sign-in fields when CommPortal provisions chat. */
    public static final class CommunicatorPortal implements ViewBinding {
        public final LinearLayout root;
        public final TextView communicatorPortalPanel;

        public CommunicatorPortal(LinearLayout root, TextView communicatorPortalPanel) {
            this.root = root;
            this.communicatorPortalPanel = communicatorPortalPanel;
        }

        @Override
        public final View getRoot() {
            return this.root;
        }
    }
}
