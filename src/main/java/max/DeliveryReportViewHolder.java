/*
 * Holds typed references to the views of the delivery_report_view_holder layout: a LinearLayout
 * root, seven delivery-report TextViews, a details-type TextView and a MaxToolbar. The inflate
 * overloads create the layout and pass its root to bind, which looks up each child by ID and
 * constructs the holder. The constructor only stores what bind found. Callers reach the whole tree
 * through getRoot and the individual views through the public final fields.
 */
package max;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.MaxToolbar;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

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
     * Returns the same LinearLayout that bind cast from the inflated root.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached anywhere and gets no layout params from
     * a container.
     */
    public static DeliveryReportViewHolder inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false for attachment. When attachToParent is true, the root is added
     * afterwards with addView, so parent must then be non-null.
     */
    public static DeliveryReportViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.delivery_report_view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in a fixed order and stops at the first one missing. id always holds
     * the ID of the lookup in progress, so the exception names exactly that view. Example: if
     * delivery_report_read is absent, the first three lookups succeed, id is
     * R.id.delivery_report_read at the break, and the message ends with that resource's name.
     */
    public static DeliveryReportViewHolder bind(View rootView) {
        int id;
        // The labeled block lets every failed lookup break to one shared error path instead of
        // repeating the throw nine times.
        missingId: {
            id = R.id.delivery_report_delayed;
            TextView deliveryReportDelayed = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportDelayed == null) {
                break missingId;
            }
            id = R.id.delivery_report_deleted;
            TextView deliveryReportDeleted = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportDeleted == null) {
                break missingId;
            }
            id = R.id.delivery_report_failure;
            TextView deliveryReportFailure = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportFailure == null) {
                break missingId;
            }
            id = R.id.delivery_report_read;
            TextView deliveryReportRead = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportRead == null) {
                break missingId;
            }
            id = R.id.delivery_report_relayed;
            TextView deliveryReportRelayed = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportRelayed == null) {
                break missingId;
            }
            id = R.id.delivery_report_success;
            TextView deliveryReportSuccess = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportSuccess == null) {
                break missingId;
            }
            id = R.id.delivery_report_unknown;
            TextView deliveryReportUnknown = ViewBindings.findChildViewById(rootView, id);
            if (deliveryReportUnknown == null) {
                break missingId;
            }
            id = R.id.details_type;
            TextView detailsType = ViewBindings.findChildViewById(rootView, id);
            if (detailsType == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so bind expects the layout's root element to be of
            // that type.
            return new DeliveryReportViewHolder((LinearLayout) rootView, deliveryReportDelayed, deliveryReportDeleted, deliveryReportFailure, deliveryReportRead, deliveryReportRelayed, deliveryReportSuccess, deliveryReportUnknown, detailsType, toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric ID into a readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
