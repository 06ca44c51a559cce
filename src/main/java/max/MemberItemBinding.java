package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.settings.frontend.SettingsView;

/**
 * Holds the views of one member row; rootView is the LinearLayout returned by getRoot, and the
 * other fields are views reached without lookups.
 */
public final class MemberItemBinding implements ViewBinding {

    public final FrameLayout avatar;

    public final ImageView avatarImage;

    public final SettingsView detail;

    public final TextView initials;

    public final LinearLayout rootView;

    public MemberItemBinding(LinearLayout linearLayout, FrameLayout frameLayout, ImageView imageView, SettingsView settingsView, TextView textView2) {
        this.rootView = linearLayout;
        this.avatar = frameLayout;
        this.avatarImage = imageView;
        this.detail = settingsView;
        this.initials = textView2;
    }

    @Override // max.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
