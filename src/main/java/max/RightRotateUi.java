package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.cysadex.common.frontend.VerticalTextView;

/**
 * Binding of rotate_button_right, the rotate button at the screen's right edge; the same views as
 * RotatableViewHolder (rotate_button_left).
 */
public final class RightRotateUi implements ViewBinding {
  public final ImageView dismissButton;
  public final LinearLayout rootView;
  public final LinearLayout rotateButton;
  public final VerticalTextView rotateSubtext;
  public final VerticalTextView rotateText;

  public RightRotateUi(
      LinearLayout rootView,
      ImageView dismissButton,
      LinearLayout rotateButton,
      VerticalTextView rotateSubtext,
      VerticalTextView rotateText) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.rotateButton = rotateButton;
    this.rotateSubtext = rotateSubtext;
    this.rotateText = rotateText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
