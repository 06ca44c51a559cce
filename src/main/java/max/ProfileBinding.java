package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ProfileBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout buttonRow;
    public final FrameLayout pictureContainer;
    public final ImageView contactPhoto;
    public final TextView initials;
    public final TextView name;
    public final TextView presence;
    public final ImageView presenceIndicator;
    /** The action buttons in buttonRow; the screen shows those that apply to the contact. */
    public final ImageButton audioCall;
    public final ImageButton startConversation;
    public final ImageButton teamsBeginChat;
    public final ImageButton teamsInCall;
    public final ImageButton createContact;
    public final ImageButton addToExistingContact;

    public ProfileBinding(LinearLayout rootView, LinearLayout buttonRow, FrameLayout pictureContainer, ImageView contactPhoto,
                          TextView initials, TextView name, TextView presence, ImageView presenceIndicator) {
        this.rootView = rootView;
        this.buttonRow = buttonRow;
        this.pictureContainer = pictureContainer;
        this.contactPhoto = contactPhoto;
        this.initials = initials;
        this.name = name;
        this.presence = presence;
        this.presenceIndicator = presenceIndicator;
        this.audioCall = rootView.findViewById(R.id.audio_call);
        this.startConversation = rootView.findViewById(R.id.start_conversation);
        this.teamsBeginChat = rootView.findViewById(R.id.teams_begin_chat);
        this.teamsInCall = rootView.findViewById(R.id.teams_in_call);
        this.createContact = rootView.findViewById(R.id.create_contact);
        this.addToExistingContact = rootView.findViewById(R.id.add_to_existing_contact);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.button_row;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }
            id = R.id.picture_container;
            FrameLayout pictureContainer = ViewBindings.findChildViewById(rootView, id);
            if (pictureContainer == null) {
                break missingId;
            }
            id = R.id.contact_photo;
            ImageView contactPhoto = ViewBindings.findChildViewById(rootView, id);
            if (contactPhoto == null) {
                break missingId;
            }
            id = R.id.initials;
            TextView initials = ViewBindings.findChildViewById(rootView, id);
            if (initials == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.presence;
            TextView presence = ViewBindings.findChildViewById(rootView, id);
            if (presence == null) {
                break missingId;
            }
            id = R.id.presence_indicator;
            ImageView presenceIndicator = ViewBindings.findChildViewById(rootView, id);
            if (presenceIndicator == null) {
                break missingId;
            }
            return new ProfileBinding((LinearLayout) rootView, buttonRow, pictureContainer, contactPhoto, initials, name,
                    presence, presenceIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
