/*
 * View-binding holder for the overlay layout. inflate expands the layout and optionally attaches
 * it to a parent, then bind looks up the two required children. bind throws a NullPointerException
 * naming the first missing id, and the root must be an OverlayLayout or the cast fails.
 */
package max;

import android.view.View;

import com.cysadex.overlay.ui.OverlayHandle;
import com.cysadex.overlay.ui.OverlayLayout;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import com.cysadex.cp.DTAC_16383.R;

public final class OverlayViewHolder implements ViewBinding {
    public final OverlayLayout layout;
    public final OverlayBarBinding content;

    public OverlayViewHolder(OverlayLayout rootView, OverlayBarBinding overlayContent, OverlayHandle overlayHandle) {
        this.layout = rootView;
        this.content = overlayContent;
    }

    @Override
    public View getRoot() {
        return this.layout;
    }

    public static OverlayViewHolder inflate(LayoutInflater inflater) {
        // Inflates standalone, with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static OverlayViewHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding manually makes the returned view the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.overlay_layout, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static OverlayViewHolder bind(View rootView) {
        int id;
        // The labeled block lets either failed lookup break out with id left at the view that
        // failed, so a missing overlay_handle reports that resource name.
        missingId: {
            id = R.id.overlay_content;
            View overlayContentView = ViewBindings.findChildViewById(rootView, id);
            if (overlayContentView == null) {
                break missingId;
            }
            OverlayBarBinding overlayContent = OverlayBarBinding.bind(overlayContentView);
            id = R.id.overlay_handle;
            OverlayHandle overlayHandle = ViewBindings.findChildViewById(rootView, id);
            if (overlayHandle == null) {
                break missingId;
            }
            return new OverlayViewHolder((OverlayLayout) rootView, overlayContent, overlayHandle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
