package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.common.frontend.BittenPieImageView;

/**
 * Holds the views of the in-call contact picture layout. getRoot hands back the RelativeLayout
 * they belong to.
 */
public final class InCallContactViews implements ViewBinding
{
    public final FrameLayout bittenPieContainer;
    public final BittenPieImageView bittenPiePicture;
    public final TextView bittenPieInitials;
    public final ImageView fullContactInitials;
    public final RelativeLayout rootView;
    public final TextView wholePictureContainer;
    
    /**
     * Argument order differs from field order: the picture comes before its container. The
     * whole-picture view is a TextView, while the full-contact initials view is an ImageView.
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
}
