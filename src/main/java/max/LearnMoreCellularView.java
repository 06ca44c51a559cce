package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.cysadex.common.frontend.MaxToolbar;

/** The views of the learn-more-about-cellular-calling screen (bound by the activity). */
public final class LearnMoreCellularView implements ViewBinding {
    public final RelativeLayout rootView;
    public final LinearLayout callbackOnly;
    public final TextView outgoingText;
    public final MaxToolbar toolbar;

    public LearnMoreCellularView(RelativeLayout rootView, LinearLayout callbackOnly, TextView outgoingText, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.callbackOnly = callbackOnly;
        this.outgoingText = outgoingText;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
