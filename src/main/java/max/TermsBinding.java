/*
 * Binds the terms layout, a RelativeLayout holding a web view and a toolbar, into typed fields.
 * inflate creates the layout unattached, optionally adds it to the parent, and passes the root to
 * bind. bind looks up both views and throws NullPointerException naming the first id it cannot
 * find.
 */
package max;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class TermsBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final WebView eulaWebView;
    public final MaxToolbar termsToolbar;

    public TermsBinding(RelativeLayout rootView, WebView eulaWebView, MaxToolbar termsToolbar) {
        this.rootView = rootView;
        this.eulaWebView = eulaWebView;
        this.termsToolbar = termsToolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static TermsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TermsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the returned view stays the layout root; a requested attach is
        // done by addView, which throws on a null parent.
        View root = inflater.inflate(R.layout.terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TermsBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so a break leaves it on the view not found; the web
        // view is checked first.
        missingId: {
            id = R.id.eula_web_view;
            WebView eulaWebView = ViewBindings.findChildViewById(rootView, id);
            if (eulaWebView == null) {
                break missingId;
            }
            id = R.id.terms_toolbar;
            MaxToolbar termsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (termsToolbar == null) {
                break missingId;
            }
            // The cast requires the root to be a RelativeLayout.
            return new TermsBinding((RelativeLayout) rootView, eulaWebView, termsToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
