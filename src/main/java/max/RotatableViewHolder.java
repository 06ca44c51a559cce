package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysadex.common.frontend.VerticalTextView;

/**
 * Binding for a rotatable layout. getRoot returns the outer LinearLayout, and the other views are
 * kept as given.
 */
public final class RotatableViewHolder implements LayoutBinding {
  public final ImageView dismissButton;
  public final LinearLayout divider;
  public final LinearLayout rootView;
  public final VerticalTextView rotateButton;
  public final VerticalTextView rotateButtonLeft;

  /**
   * Stores the views as given, without null checks.
   */
  public RotatableViewHolder(
      LinearLayout rootView,
      ImageView dismissButton,
      LinearLayout divider,
      VerticalTextView rotateButton,
      VerticalTextView rotateButtonLeft) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.divider = divider;
    this.rotateButton = rotateButton;
    this.rotateButtonLeft = rotateButtonLeft;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
