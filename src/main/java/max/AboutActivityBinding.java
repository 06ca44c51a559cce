package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class AboutActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaxToolbar aboutToolbar;
    public final LogoContainerBinding logoContainer;
    public final TextView aboutVersion;
    public final WebView aboutWebView;
    public final WebView licenseWebView;
    public final TextView aboutSendFeedback;
    public final TextView aboutServiceStatus;

    public AboutActivityBinding(LinearLayout rootView, MaxToolbar aboutToolbar, LogoContainerBinding logoContainer,
            TextView aboutVersion, WebView aboutWebView, WebView licenseWebView, TextView aboutSendFeedback,
            TextView aboutServiceStatus) {
        this.rootView = rootView;
        this.aboutToolbar = aboutToolbar;
        this.logoContainer = logoContainer;
        this.aboutVersion = aboutVersion;
        this.aboutWebView = aboutWebView;
        this.licenseWebView = licenseWebView;
        this.aboutSendFeedback = aboutSendFeedback;
        this.aboutServiceStatus = aboutServiceStatus;
    }

    /** The brand logo block at the top of the page. */
    public static final class LogoContainerBinding {
        public final View rootView;
        public final ImageView serviceProviderLogo;

        public LogoContainerBinding(View rootView, ImageView serviceProviderLogo) {
            this.rootView = rootView;
            this.serviceProviderLogo = serviceProviderLogo;
        }
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AboutActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.about_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AboutActivityBinding bind(View rootView) {
        int id = R.id.aboutToolbar;
        MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar != null) {
            id = R.id.logoContainer;
            View logo = ViewBindings.findChildViewById(rootView, id);
            if (logo != null) {
                id = R.id.serviceProviderLogo;
                ImageView providerLogo = ViewBindings.findChildViewById(logo, id);
                if (providerLogo != null) {
                    id = R.id.aboutVersion;
                    TextView version = ViewBindings.findChildViewById(rootView, id);
                    if (version != null) {
                        id = R.id.aboutWebView;
                        WebView about = ViewBindings.findChildViewById(rootView, id);
                        if (about != null) {
                            id = R.id.licenseWebView;
                            WebView license = ViewBindings.findChildViewById(rootView, id);
                            if (license != null) {
                                id = R.id.aboutSendFeedback;
                                TextView feedback = ViewBindings.findChildViewById(rootView, id);
                                if (feedback != null) {
                                    id = R.id.aboutServiceStatus;
                                    TextView status = ViewBindings.findChildViewById(rootView, id);
                                    if (status != null) {
                                        return new AboutActivityBinding((LinearLayout) rootView, toolbar,
                                                new LogoContainerBinding(logo, providerLogo), version, about, license,
                                                feedback, status);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
