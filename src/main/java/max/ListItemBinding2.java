/*
 * View binding for the list_item2 layout: a LinearLayout root holding one TextView with id text1.
 * inflate always inflates without attaching, adds the root to the parent itself when asked, and
 * both paths finish in bind.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ListItemBinding2 implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView text1;

    public ListItemBinding2(LinearLayout rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ListItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBinding2 bind(View rootView) {
        int id;
        // The labeled block gives the lookup a single error path. bind throws NullPointerException
        // naming the missing id resource when text1 is absent, and ClassCastException if the root
        // is not a LinearLayout.
        missingId: {
            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }
            return new ListItemBinding2((LinearLayout) rootView, text1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
