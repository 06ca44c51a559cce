/*
 * Binds the im_file_transfer_left layout, whose RelativeLayout root holds one required child with
 * id file_transfer, bound as a FileTransferItemBinding. The inflate overloads build the view tree
 * and hand it to bind, which locates that child or throws.
 */
package max;

import android.view.View;
import android.widget.RelativeLayout;

import com.cysadex.cp.DTAC_16383.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class FileTransferBinding implements ViewBinding {
    public final FileTransferItemBinding fileTransfer;
    public final RelativeLayout rootView;

    public FileTransferBinding(RelativeLayout relativeLayout, FileTransferItemBinding fileTransferItemBinding) {
        this.rootView = relativeLayout;
        this.fileTransfer = fileTransferItemBinding;
    }

    public static FileTransferBinding bind(View view) {
        View fileTransferView = ViewBindings.findChildViewById(view, R.id.file_transfer);
        if (fileTransferView != null) {
            return new FileTransferBinding((RelativeLayout) view, FileTransferItemBinding.bind(fileTransferView));
        }
        // The message carries the resource name of the missing id, so a broken layout can be
        // traced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.file_transfer)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static FileTransferBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FileTransferBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand when asked, so the returned
        // root is the inflated view itself; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.im_file_transfer_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
