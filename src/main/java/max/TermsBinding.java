package max;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * Holds the terms screen views. getRoot returns the RelativeLayout given to the constructor.
 */
public final class TermsBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final WebView eulaWebView;
    public final MaxToolbar termsToolbar;

    /**
     * Each view is set once here and never replaced.
     */
    public TermsBinding(RelativeLayout rootView, WebView eulaWebView, MaxToolbar termsToolbar) {
        this.rootView = rootView;
        this.eulaWebView = eulaWebView;
        this.termsToolbar = termsToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
