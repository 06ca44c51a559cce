/*
 * View binding for the call group member list item. inflate builds the layout, and bind looks up
 * the avatar frame, avatar image, detail view and initials text under the root, which must be a
 * LinearLayout. bind returns a holder for those views, or throws naming the first ID it cannot
 * find.
 */
package max;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysadex.settings.frontend.SettingsView;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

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

    public static MemberItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MemberItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view afterward when asked. parent must be
        // non-null when attachToParent is true, and the one-argument inflate passes false.
        View root = inflater.inflate(R.layout.call_group_members_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MemberItemBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup break out while id still holds the missing ID,
        // so a single throw site can report it.
        missingId: {
            id = R.id.avatar;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.detail;
            SettingsView settingsView = ViewBindings.findChildViewById(rootView, id);
            if (settingsView == null) {
                break missingId;
            }
            id = R.id.initials;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root of the inflated layout is not a
            // LinearLayout.
            return new MemberItemBinding((LinearLayout) rootView, frameLayout, imageView, settingsView, textView2);
        }
        // Turns the numeric ID into its resource name so the exception message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
