package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.canhub.cropper.CropImageView;
import com.cysadex.common.frontend.MaxToolbar;
import com.cysadex.cp.DTAC_16383.R;
import com.google.android.material.button.MaterialButton;

public final class ImageCropActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CropImageView cropImageView;
    public final MaxToolbar toolbar;
    public final MaterialButton toolbarCrop;
    public final ImageView toolbarFlip;
    public final ImageView toolbarRotate;

    public ImageCropActivityBinding(ConstraintLayout rootView, CropImageView cropImageView, MaxToolbar toolbar, MaterialButton toolbarCrop, ImageView toolbarFlip, ImageView toolbarRotate) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
        this.toolbar = toolbar;
        this.toolbarCrop = toolbarCrop;
        this.toolbarFlip = toolbarFlip;
        this.toolbarRotate = toolbarRotate;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ImageCropActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageCropActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_crop_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageCropActivityBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            MaxToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbarCrop;
            MaterialButton toolbarCrop = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCrop == null) {
                break missingId;
            }
            id = R.id.toolbarFlip;
            ImageView toolbarFlip = ViewBindings.findChildViewById(rootView, id);
            if (toolbarFlip == null) {
                break missingId;
            }
            id = R.id.toolbarRotate;
            ImageView toolbarRotate = ViewBindings.findChildViewById(rootView, id);
            if (toolbarRotate == null) {
                break missingId;
            }
            return new ImageCropActivityBinding((ConstraintLayout) rootView, cropImageView, toolbar, toolbarCrop, toolbarFlip, toolbarRotate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
