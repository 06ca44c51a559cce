package max;

import android.view.View;

import com.cysadex.overlay.ui.OverlayHandle;
import com.cysadex.overlay.ui.OverlayLayout;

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
}
