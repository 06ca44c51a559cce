/*
 * View binding for the file transfer item layout: inflate builds the layout and passes its root to
 * bind, which looks up each required child by id and returns a binding exposing the root card, the
 * extension, name, press-label and status texts, the preview image and the progress bar. bind
 * stops at the first child it cannot find and throws a NullPointerException naming that view's
 * resource, so a binding exists only when every child is present. The root must be a CardView, and
 * it also serves as the container field.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class FileTransferItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    /**
     * Same object as rootView: bind passes the root CardView for both parameters.
     */
    @NonNull
    public final CardView fileTransferContainer;

    @NonNull
    public final TextView fileTransferFileExtension;

    @NonNull
    public final TextView fileTransferFileName;

    @NonNull
    public final TextView fileTransferPressLabel;

    @NonNull
    public final ImageView fileTransferPreview;

    /**
     * Bound from the view with id fileTransferProgressBar, so the field name and the layout id
     * differ.
     */
    @NonNull
    public final ProgressBar fileTransferProgress;

    @NonNull
    public final TextView fileTransferStatus;

    public FileTransferItemBinding(@NonNull CardView rootView,
                                   @NonNull CardView fileTransferContainer,
                                   @NonNull TextView fileTransferFileExtension,
                                   @NonNull TextView fileTransferFileName,
                                   @NonNull TextView fileTransferPressLabel,
                                   @NonNull ImageView fileTransferPreview,
                                   @NonNull ProgressBar fileTransferProgress,
                                   @NonNull TextView fileTransferStatus
    ) {
        this.rootView = rootView;
        this.fileTransferContainer = fileTransferContainer;
        this.fileTransferFileExtension = fileTransferFileExtension;
        this.fileTransferFileName = fileTransferFileName;
        this.fileTransferPressLabel = fileTransferPressLabel;
        this.fileTransferPreview = fileTransferPreview;
        this.fileTransferProgress = fileTransferProgress;
        this.fileTransferStatus = fileTransferStatus;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FileTransferItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that, when a lookup fails and breaks out of the labelled
        // block, it still names the view that was not found.
        int id;
        missingId:
        {
            // The root is cast to CardView unchecked; a root of another type throws
            // ClassCastException instead of the missing-view error.
            CardView fileTransferContainer = (CardView) rootView;

            id = R.id.fileTransferFileExtension;
            TextView fileTransferFileExtension = (TextView) ViewBindings.findChildViewById(rootView, R.id.fileTransferFileExtension);
            if (fileTransferFileExtension == null) {
                break missingId;
            }

            id = R.id.fileTransferFileName;
            TextView fileTransferFileName = (TextView) ViewBindings.findChildViewById(rootView, R.id.fileTransferFileName);
            if (fileTransferFileName == null) {
                break missingId;
            }

            id = R.id.fileTransferPressLabel;
            TextView fileTransferPressLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.fileTransferPressLabel);
            if (fileTransferPressLabel == null) {
                break missingId;
            }

            id = R.id.fileTransferPreview;
            ImageView fileTransferPreview = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fileTransferPreview);
            if (fileTransferPreview == null) {
                break missingId;
            }

            id = R.id.fileTransferProgressBar;
            ProgressBar fileTransferProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.fileTransferProgressBar);
            if (fileTransferProgress == null) {
                break missingId;
            }

            id = R.id.fileTransferStatus;
            TextView fileTransferStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.fileTransferStatus);
            if (fileTransferStatus == null) {
                break missingId;
            }

            return new FileTransferItemBinding((CardView) rootView, fileTransferContainer, fileTransferFileExtension,
                    fileTransferFileName, fileTransferPressLabel, fileTransferPreview, fileTransferProgress,
                    fileTransferStatus);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FileTransferItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the layout params declared on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    public static FileTransferItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind always receives the
        // item root rather than the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.file_transfer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
