package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * View binding for the delivery report screen. It holds the root layout and one text view for each
 * delivery outcome: delayed, deleted, failure, read, relayed, success and unknown. It also holds
 * the details type label and the toolbar.
 */
public final class DeliveryReportViewHolder implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView deliveryReportDelayed;
    public final TextView deliveryReportDeleted;
    public final TextView deliveryReportFailure;
    public final TextView deliveryReportRead;
    public final TextView deliveryReportRelayed;
    public final TextView deliveryReportSuccess;
    public final TextView deliveryReportUnknown;
    public final TextView detailsType;
    public final MaxToolbar toolbar;

    /**
     * Stores the given references as they are, with no lookup and no null check.
     */
    public DeliveryReportViewHolder(LinearLayout rootView,
                                    TextView deliveryReportDelayed,
                                    TextView deliveryReportDeleted,
                                    TextView deliveryReportFailure,
                                    TextView deliveryReportRead,
                                    TextView deliveryReportRelayed,
                                    TextView deliveryReportSuccess,
                                    TextView deliveryReportUnknown,
                                    TextView detailsType,
                                    MaxToolbar toolbar) {
        this.rootView = rootView;
        this.deliveryReportDelayed = deliveryReportDelayed;
        this.deliveryReportDeleted = deliveryReportDeleted;
        this.deliveryReportFailure = deliveryReportFailure;
        this.deliveryReportRead = deliveryReportRead;
        this.deliveryReportRelayed = deliveryReportRelayed;
        this.deliveryReportSuccess = deliveryReportSuccess;
        this.deliveryReportUnknown = deliveryReportUnknown;
        this.detailsType = detailsType;
        this.toolbar = toolbar;
    }

    /**
     * Returns the outer layout given to the constructor, not the toolbar or any child view.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
