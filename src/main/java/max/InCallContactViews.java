/*
 * Typed binding for the in-call contact layout: it holds the root RelativeLayout and five child
 * views found by ID. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each required child in a fixed order and builds the binding, or throws if any child is
 * missing. Callers then reach the views through the public fields or through getRoot.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.BittenPieImageView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class InCallContactViews implements ViewBinding
{
    public final FrameLayout bittenPieContainer;
    public final BittenPieImageView bittenPiePicture;
    public final TextView bittenPieInitials;
    public final ImageView fullContactInitials;
    public final RelativeLayout rootView;
    public final TextView wholePictureContainer;
    
    /**
     * Parameters arrive in the order bind passes them, which differs from the field declaration
     * order; each is stored as given.
     */
    public InCallContactViews(final RelativeLayout rootView, final BittenPieImageView contactBittenPiePicture, final FrameLayout inCallContactPictureBittenPieContainer, final TextView inCallContactWholePictureContainer, final TextView tvInCallBittenPieInitials, final ImageView tvInCallFullContactInitials) {
        this.rootView = rootView;
        this.bittenPiePicture = contactBittenPiePicture;
        this.bittenPieContainer = inCallContactPictureBittenPieContainer;
        this.wholePictureContainer = inCallContactWholePictureContainer;
        this.bittenPieInitials = tvInCallBittenPieInitials;
        this.fullContactInitials = tvInCallFullContactInitials;
    }
    
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static InCallContactViews inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no layout params from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static InCallContactViews inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards still lets the parent
        // supply layout params. When attachToParent is true, parent must be non-null or addView
        // fails.
        View root = inflater.inflate(R.layout.in_call_contact_views, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InCallContactViews bind(View rootView) {
        int id;
        // Each step sets id before its lookup and breaks out of the labelled block on the first
        // null, so the code after the block reports exactly that ID. With two views missing, only
        // the first in this order is named.
        missingId: {
            id = R.id.bitten_pie_picture;
            BittenPieImageView contactBittenPiePicture = ViewBindings.findChildViewById(rootView, id);
            if (contactBittenPiePicture == null) {
                break missingId;
            }
            id = R.id.bitten_pie_container;
            FrameLayout inCallContactPictureBittenPieContainer = ViewBindings.findChildViewById(rootView, id);
            if (inCallContactPictureBittenPieContainer == null) {
                break missingId;
            }
            id = R.id.whole_picture_container;
            TextView inCallContactWholePictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (inCallContactWholePictureContainer == null) {
                break missingId;
            }
            id = R.id.bitten_pie_initials;
            TextView tvInCallBittenPieInitials = ViewBindings.findChildViewById(rootView, id);
            if (tvInCallBittenPieInitials == null) {
                break missingId;
            }
            id = R.id.full_contact_initials;
            ImageView tvInCallFullContactInitials = ViewBindings.findChildViewById(rootView, id);
            if (tvInCallFullContactInitials == null) {
                break missingId;
            }
            // Reached only when all five children were found; the cast requires the layout root to
            // be a RelativeLayout.
            return new InCallContactViews((RelativeLayout) rootView, contactBittenPiePicture, inCallContactPictureBittenPieContainer, inCallContactWholePictureContainer, tvInCallBittenPieInitials, tvInCallFullContactInitials);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
