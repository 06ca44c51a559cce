/*
 * View binding that pairs a LinearLayout root with the ListView of recipients inside it. getRoot
 * hands back the layout to ViewBinding users.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import android.widget.ListView;

public final class RecipientsViewHolder implements ViewBinding {
    public final LinearLayout rootView;
    public final ListView recipientsList;

    public RecipientsViewHolder(LinearLayout linearLayout, ListView listView) {
        this.rootView = linearLayout;
        this.recipientsList = listView;
    }

    public final View getRoot() {
        return this.rootView;
    }
}
