/*
 * Inflates one contact list row, checks that each view the row needs is present, and keeps the
 * resulting view bundle for the list. bindViews runs inside the super constructor call, so the
 * bundle exists before the constructor stores the highlight flag and picks out the contact
 * picture. A row layout missing any required view fails at construction with a
 * NullPointerException naming that view's resource.
 */
package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;

public final class ContactListViewHolder extends BindingViewHolder<ContactListEntryViews> {
    public final ImageView contactPicture;
    public final boolean highlighted;

    private static ContactListEntryViews bindViews(ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false lets the row take layout parameters from the
        // parent without being added to it here.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contacts_list_entry, viewGroup, false);
        // id always holds the view being looked up, so when a lookup returns null the message at
        // the end names that view; for example, if only presence_indicator is missing, the nine
        // earlier lookups succeed and id is presence_indicator when the chain falls through.
        int id = R.id.bgContactMarker;
        final ImageView imageView = (ImageView) CommonUtils.findViewInTree(view, R.id.bgContactMarker);
        if (imageView != null) {
            id = R.id.contact_first_name_initial;
            final TextView textView = (TextView) CommonUtils.findViewInTree(view, R.id.contact_first_name_initial);
            if (textView != null) {
                id = R.id.contact_item_initials;
                final TextView textView2 = (TextView) CommonUtils.findViewInTree(view, R.id.contact_item_initials);
                if (textView2 != null) {
                    // The root itself must be a LinearLayout; otherwise this cast throws
                    // ClassCastException before the remaining lookups run.
                    final LinearLayout linearLayout = (LinearLayout) view;
                    id = R.id.contactMergeMarker;
                    final ImageView imageView2 = (ImageView) CommonUtils.findViewInTree(view, R.id.contactMergeMarker);
                    if (imageView2 != null) {
                        id = R.id.contact_name_text;
                        final TextView textView3 = (TextView) CommonUtils.findViewInTree(view, R.id.contact_name_text);
                        if (textView3 != null) {
                            id = R.id.contact_picture;
                            final ImageView imageView3 = (ImageView) CommonUtils.findViewInTree(view, R.id.contact_picture);
                            if (imageView3 != null) {
                                id = R.id.contact_picture_container;
                                final FrameLayout frameLayout = (FrameLayout) CommonUtils.findViewInTree(view, R.id.contact_picture_container);
                                if (frameLayout != null) {
                                    id = R.id.contact_picture_wrapper;
                                    // The wrapper only has to exist; it is not passed into the
                                    // bundle.
                                    if (((FrameLayout) CommonUtils.findViewInTree(view, R.id.contact_picture_wrapper)) != null) {
                                        id = R.id.contact_presence_text;
                                        final TextView textView4 = (TextView) CommonUtils.findViewInTree(view, R.id.contact_presence_text);
                                        if (textView4 != null) {
                                            id = R.id.presence_indicator;
                                            final ImageView imageView4 = (ImageView) CommonUtils.findViewInTree(view, R.id.presence_indicator);
                                            if (imageView4 != null) {
                                                // Reached only when all ten lookups found their
                                                // view.
                                                return new ContactListEntryViews(linearLayout, imageView, textView, textView2, imageView2, textView3, imageView3, frameLayout, textView4, imageView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup falls through to here; getResourceName turns the stored id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * highlighted is only stored for callers to read, and the picture view is taken from the
     * binding set up by the super call.
     */
    public ContactListViewHolder(ViewGroup parent, boolean highlighted) {
        super(bindViews(parent));
        this.highlighted = highlighted;
        this.contactPicture = binding.contactPicture;
    }
}
