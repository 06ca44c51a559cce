/*
 * Shows a list of TermsDocument items in a RecyclerView, one row per document, using the
 * terms_and_privacy_document_item layout. onCreateViewHolder inflates a row and finds its views
 * through DocumentViewHolder. onBindViewHolder then writes the document's title, with its first
 * letter upper-cased, into that row and attaches a click action that carries the adapter and the
 * document. The documents list is held as given and read by position on every bind.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cysadex.cp.DTAC_16383.R;

import java.util.ArrayList;
import java.util.Locale;

public final class DocumentsAdapter extends RecyclerView.Adapter {
    public final ArrayList documents;
    public final DispatchFunction4 listener;

    public DocumentsAdapter(ArrayList documents, DispatchFunction4 listener) {
        this.documents = documents;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return documents.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocumentViewHolder viewHolder = (DocumentViewHolder) holder;
        TermsDocument document = (TermsDocument) documents.get(position);
        DocumentItemBinding binding = viewHolder.binding;
        TextView nameView = binding.documentName;
        String name = document.title;
        // Show the document name with its first letter in upper case
        nameView.setText(name.length() > 0 ? String.valueOf(name.charAt(0)).toUpperCase(Locale.ROOT) + name.substring(1) : name);
        View itemView = binding.documentItem;
        // A fresh click action is set on every bind, so a recycled row never keeps the document it
        // showed before.
        itemView.setOnClickListener(new ClickAction(4, this, document));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return new DocumentViewHolder(group);
    }

    public final class DocumentViewHolder extends BindingViewHolder<DocumentItemBinding> {
        /**
         * id is advanced before each lookup so the exception names the view that was missing. The
         * inflated root is cast to ConstraintLayout and passed twice, as both the binding root and
         * the clickable item view.
         */
        private static DocumentItemBinding createBinding(final ViewGroup parent) {
            final View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.terms_and_privacy_document_item, parent, false);
            int id = R.id.documentIcon;
            final ImageView imageView = (ImageView) CommonUtils.findViewInTree(inflate, R.id.documentIcon);
            if (imageView != null) {
                id = R.id.documentName;
                final TextView textView = (TextView) CommonUtils.findViewInTree(inflate, R.id.documentName);
                if (textView != null) {
                    return new DocumentItemBinding((ConstraintLayout)inflate, textView, (ConstraintLayout)inflate);
                }
            }
            final String resourceName = inflate.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        
        public DocumentViewHolder(final ViewGroup viewGroup) {
            super(createBinding(viewGroup));
        }
    }
}
