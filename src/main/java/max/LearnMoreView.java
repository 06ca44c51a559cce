/*
 * View binding for the learn_more_callback_activity layout. inflate creates the view tree and
 * hands it to bind, which looks up the content TextView and the MaxToolbar by id. If a view is
 * missing, bind fails with the name of the first id it cannot find. The root must be a
 * RelativeLayout, since bind casts it.
 */
package max;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class LearnMoreView implements ViewBinding {
    public final TextView content;
    public final RelativeLayout root;
    public final MaxToolbar toolbar;

    public LearnMoreView(RelativeLayout rootView, TextView learnMoreCallbackContent, MaxToolbar learnMoreCallbackToolbar) {
        this.root = rootView;
        this.content = learnMoreCallbackContent;
        this.toolbar = learnMoreCallbackToolbar;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static LearnMoreView inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LearnMoreView inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the inflated view itself, not the parent, is
        // returned and bound. When attachToParent is true, parent must be non-null and the view is
        // added to it by hand.
        View root = inflater.inflate(R.layout.learn_more_callback_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LearnMoreView bind(View rootView) {
        int id;
        // id always holds the last id looked up, so after a break it names the missing view in the
        // exception text.
        missingId: {
            id = R.id.content;
            TextView learnMoreCallbackContent = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreCallbackContent == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar learnMoreCallbackToolbar = ViewBindings.findChildViewById(rootView, id);
            if (learnMoreCallbackToolbar == null) {
                break missingId;
            }
            return new LearnMoreView((RelativeLayout) rootView, learnMoreCallbackContent, learnMoreCallbackToolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
