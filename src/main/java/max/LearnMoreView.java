package max;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * View binding for the learn-more screen: the root layout with its content text and toolbar.
 */
public final class LearnMoreView implements ViewBinding {
    public final TextView content;
    public final RelativeLayout root;
    public final MaxToolbar toolbar;

    public LearnMoreView(RelativeLayout rootView, TextView learnMoreCallbackContent, MaxToolbar learnMoreCallbackToolbar) {
        this.root = rootView;
        this.content = learnMoreCallbackContent;
        this.toolbar = learnMoreCallbackToolbar;
    }

    /**
     * Returns the RelativeLayout given to the constructor.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
