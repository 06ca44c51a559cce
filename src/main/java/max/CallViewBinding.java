package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysadex.util.tinted.TintedImageView;

/**
 * View holder for one call row. The constructor stores each view as given, with no null checks.
 */
public final class CallViewBinding implements er4 {
    public final RelativeLayout callAvailableBar;
    public final TextView callInitials;
    public final TextView callPhoneIcon;
    public final TextView callTextBottom;
    public final ImageView callTextTop;
    public final FrameLayout callUserIcon;
    public final TintedImageView contactPictureContainer;
    public final RelativeLayout root;

    public CallViewBinding(
            RelativeLayout rootView,
            RelativeLayout callAvailableBar,
            TextView callInitials,
            TextView callPhoneIcon,
            TextView callTextBottom,
            ImageView callTextTop,
            FrameLayout callUserIcon,
            TintedImageView contactPictureContainer) {
        this.root = rootView;
        this.callAvailableBar = callAvailableBar;
        this.callInitials = callInitials;
        this.callPhoneIcon = callPhoneIcon;
        this.callTextBottom = callTextBottom;
        this.callTextTop = callTextTop;
        this.callUserIcon = callUserIcon;
        this.contactPictureContainer = contactPictureContainer;
    }

    @Override
    public final View getRoot() { return root; }
}
