package max;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysadex.cp.DTAC_16383.R;

/** Binding of im_file_transfer_right, an outgoing attachment of the chat log. */
public final class FileTransferRightBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FileTransferItemBinding right;

    public FileTransferRightBinding(RelativeLayout rootView, FileTransferItemBinding right) {
        this.rootView = rootView;
        this.right = right;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FileTransferRightBinding bind(View rootView) {
        View fileTransferView = ViewBindings.findChildViewById(rootView, R.id.file_transfer);
        if (fileTransferView != null) {
            return new FileTransferRightBinding((RelativeLayout) rootView, FileTransferItemBinding.bind(fileTransferView));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.file_transfer)));
    }

    public static FileTransferRightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FileTransferRightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.im_file_transfer_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
