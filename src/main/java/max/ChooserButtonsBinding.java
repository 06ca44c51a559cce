/*
 * View binding for the chooser_buttons layout, holding its LinearLayout root and the document and
 * photo-and-video buttons. inflate builds the view tree without attaching it and adds it to the
 * parent only on request. It then hands the tree to bind, which looks up both buttons by id and
 * throws if either is absent.
 */
package max;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class ChooserButtonsBinding implements ViewBinding {
    public final Button documentButton;
    public final Button photoAndVideoButton;
    public final LinearLayout rootView;

    public ChooserButtonsBinding(LinearLayout rootView, Button buttonDocument, Button buttonPhotoAndVideo) {
        this.rootView = rootView;
        this.documentButton = buttonDocument;
        this.photoAndVideoButton = buttonPhotoAndVideo;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ChooserButtonsBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ChooserButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent, and addView does the attaching; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.chooser_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChooserButtonsBinding bind(View rootView) {
        int id;
        // Either failed lookup breaks out of the labelled block with id still holding the id that
        // was not found, so one error path can name the missing view.
        missingId: {
            id = R.id.document_button;
            Button buttonDocument = ViewBindings.findChildViewById(rootView, id);
            if (buttonDocument == null) {
                break missingId;
            }
            id = R.id.photo_and_video_button;
            Button buttonPhotoAndVideo = ViewBindings.findChildViewById(rootView, id);
            if (buttonPhotoAndVideo == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout, and any other root type
            // throws ClassCastException.
            return new ChooserButtonsBinding((LinearLayout) rootView, buttonDocument, buttonPhotoAndVideo);
        }
        // The error message uses the full resource name of the missing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
