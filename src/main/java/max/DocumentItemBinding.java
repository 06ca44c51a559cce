package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class DocumentItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView documentName;
    public final ConstraintLayout documentItem;

    public DocumentItemBinding(ConstraintLayout rootView, TextView documentName, ConstraintLayout documentItem) {
        this.rootView = rootView;
        this.documentName = documentName;
        this.documentItem = documentItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DocumentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocumentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.terms_and_privacy_document_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DocumentItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.documentName;
            TextView documentName = ViewBindings.findChildViewById(rootView, id);
            if (documentName == null) {
                break missingId;
            }
            return new DocumentItemBinding((ConstraintLayout) rootView, documentName, (ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
