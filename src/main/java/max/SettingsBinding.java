package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;

public final class SettingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout avatarRow;
    public final LinearLayout avatarFrame;
    public final ImageView avatarImage;
    public final ImageView placeholder;
    public final LinearLayout rows;
    public final CheckBox transcriptionCheckbox;
    public final SwitchCompat callRatingsToggle;
    public final MaxToolbar toolbar;

    public SettingsBinding(LinearLayout rootView, LinearLayout avatarRow, LinearLayout avatarFrame, ImageView avatarImage, ImageView placeholder,
                           LinearLayout rows, CheckBox transcriptionCheckbox, SwitchCompat callRatingsToggle, MaxToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.avatarRow = avatarRow;
        this.avatarFrame = avatarFrame;
        this.avatarImage = avatarImage;
        this.placeholder = placeholder;
        this.rows = rows;
        this.transcriptionCheckbox = transcriptionCheckbox;
        this.callRatingsToggle = callRatingsToggle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_row;
            LinearLayout avatarRow = ViewBindings.findChildViewById(rootView, id);
            if (avatarRow == null) {
                break missingId;
            }
            id = R.id.avatar_frame;
            LinearLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }
            id = R.id.avatar_image;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.placeholder;
            ImageView placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }
            id = R.id.rows;
            LinearLayout rows = ViewBindings.findChildViewById(rootView, id);
            if (rows == null) {
                break missingId;
            }
            id = R.id.transcription_checkbox;
            CheckBox transcriptionCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (transcriptionCheckbox == null) {
                break missingId;
            }
            id = R.id.call_ratings_toggle;
            SwitchCompat callRatingsToggle = ViewBindings.findChildViewById(rootView, id);
            if (callRatingsToggle == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            return new SettingsBinding((LinearLayout) rootView, avatarRow, avatarFrame, avatarImage, placeholder, rows, transcriptionCheckbox, callRatingsToggle, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
