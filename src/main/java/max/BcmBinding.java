package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cysadex.callmanager.frontend.CallManagerForwardingNumberView;
import com.cysadex.common.frontend.TextAndCheckboxView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class BcmBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextAndCheckboxView bcmToggle;
    public final TextView bcmToggleLabel;
    public final LinearLayout defaultRow;
    public final TextView dndInfo;
    public final LinearLayout dndRow;
    public final CallManagerForwardingNumberView forwardingNumberRow;
    public final LinearLayout menuRow;
    public final LinearLayout ringAccountRow;
    public final LinearLayout ringForwardRow;
    public final TextView ringOptionsLabel;
    public final LinearLayout ringOptionsRow;
    public final LinearLayout ringOrderRow;
    public final LinearLayout ringTogetherRow;
    public final MaxToolbar toolbar;

    public BcmBinding(LinearLayout rootView, TextAndCheckboxView bcmToggle, TextView bcmToggleLabel, LinearLayout defaultRow, TextView dndInfo, LinearLayout dndRow, CallManagerForwardingNumberView forwardingNumberRow, LinearLayout menuRow, LinearLayout ringAccountRow, LinearLayout ringForwardRow, TextView ringOptionsLabel, LinearLayout ringOptionsRow, LinearLayout ringOrderRow, LinearLayout ringTogetherRow, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.bcmToggle = bcmToggle;
        this.bcmToggleLabel = bcmToggleLabel;
        this.defaultRow = defaultRow;
        this.dndInfo = dndInfo;
        this.dndRow = dndRow;
        this.forwardingNumberRow = forwardingNumberRow;
        this.menuRow = menuRow;
        this.ringAccountRow = ringAccountRow;
        this.ringForwardRow = ringForwardRow;
        this.ringOptionsLabel = ringOptionsLabel;
        this.ringOptionsRow = ringOptionsRow;
        this.ringOrderRow = ringOrderRow;
        this.ringTogetherRow = ringTogetherRow;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BcmBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BcmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bcm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BcmBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bcm_toggle;
            TextAndCheckboxView bcmToggle = ViewBindings.findChildViewById(rootView, id);
            if (bcmToggle == null) {
                break missingId;
            }
            id = R.id.bcm_toggle_label;
            TextView bcmToggleLabel = ViewBindings.findChildViewById(rootView, id);
            if (bcmToggleLabel == null) {
                break missingId;
            }
            id = R.id.default_row;
            LinearLayout defaultRow = ViewBindings.findChildViewById(rootView, id);
            if (defaultRow == null) {
                break missingId;
            }
            id = R.id.dnd_info;
            TextView dndInfo = ViewBindings.findChildViewById(rootView, id);
            if (dndInfo == null) {
                break missingId;
            }
            id = R.id.dnd_row;
            LinearLayout dndRow = ViewBindings.findChildViewById(rootView, id);
            if (dndRow == null) {
                break missingId;
            }
            id = R.id.forwarding_number_row;
            CallManagerForwardingNumberView forwardingNumberRow = ViewBindings.findChildViewById(rootView, id);
            if (forwardingNumberRow == null) {
                break missingId;
            }
            id = R.id.menu_row;
            LinearLayout menuRow = ViewBindings.findChildViewById(rootView, id);
            if (menuRow == null) {
                break missingId;
            }
            id = R.id.ring_account_row;
            LinearLayout ringAccountRow = ViewBindings.findChildViewById(rootView, id);
            if (ringAccountRow == null) {
                break missingId;
            }
            id = R.id.ring_forward_row;
            LinearLayout ringForwardRow = ViewBindings.findChildViewById(rootView, id);
            if (ringForwardRow == null) {
                break missingId;
            }
            id = R.id.ring_options_label;
            TextView ringOptionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (ringOptionsLabel == null) {
                break missingId;
            }
            id = R.id.ring_options_row;
            LinearLayout ringOptionsRow = ViewBindings.findChildViewById(rootView, id);
            if (ringOptionsRow == null) {
                break missingId;
            }
            id = R.id.ring_order_row;
            LinearLayout ringOrderRow = ViewBindings.findChildViewById(rootView, id);
            if (ringOrderRow == null) {
                break missingId;
            }
            id = R.id.ring_together_row;
            LinearLayout ringTogetherRow = ViewBindings.findChildViewById(rootView, id);
            if (ringTogetherRow == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new BcmBinding((LinearLayout) rootView, bcmToggle, bcmToggleLabel, defaultRow, dndInfo, dndRow, forwardingNumberRow, menuRow, ringAccountRow, ringForwardRow, ringOptionsLabel, ringOptionsRow, ringOrderRow, ringTogetherRow, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
