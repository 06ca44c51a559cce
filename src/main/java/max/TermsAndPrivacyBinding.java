package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class TermsAndPrivacyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button acceptButton;
    public final RecyclerView eulaDocumentList;
    public final TextView termsAndPrivacyIntro;
    public final TextView termsAndPrivacyNote;
    public final MaxToolbar toolbar;

    public TermsAndPrivacyBinding(LinearLayout rootView, Button acceptButton, RecyclerView eulaDocumentList, TextView termsAndPrivacyIntro, TextView termsAndPrivacyNote, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.eulaDocumentList = eulaDocumentList;
        this.termsAndPrivacyIntro = termsAndPrivacyIntro;
        this.termsAndPrivacyNote = termsAndPrivacyNote;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TermsAndPrivacyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TermsAndPrivacyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.terms_and_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TermsAndPrivacyBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.accept_button;
            Button acceptButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptButton == null) {
                break missingId;
            }
            id = R.id.eula_document_list;
            RecyclerView eulaDocumentList = ViewBindings.findChildViewById(rootView, id);
            if (eulaDocumentList == null) {
                break missingId;
            }
            id = R.id.terms_and_privacy_intro;
            TextView termsAndPrivacyIntro = ViewBindings.findChildViewById(rootView, id);
            if (termsAndPrivacyIntro == null) {
                break missingId;
            }
            id = R.id.terms_and_privacy_note;
            TextView termsAndPrivacyNote = ViewBindings.findChildViewById(rootView, id);
            if (termsAndPrivacyNote == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new TermsAndPrivacyBinding((LinearLayout) rootView, acceptButton, eulaDocumentList, termsAndPrivacyIntro, termsAndPrivacyNote, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
