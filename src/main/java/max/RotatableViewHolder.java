/*
 * View binding for a rotate prompt. It pairs a root LinearLayout with a dismiss ImageView, a
 * rotate-button LinearLayout and two VerticalTextViews for the rotate text and subtext. The
 * constructor only stores the given views, and getRoot returns the root layout.
 */
package max;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.cysadex.common.frontend.VerticalTextView;

public final class RotatableViewHolder implements ViewBinding {
  public final ImageView dismissButton;
  public final LinearLayout rotateButton;
  public final LinearLayout rootView;
  public final VerticalTextView rotateSubtext;
  public final VerticalTextView rotateText;

  public RotatableViewHolder(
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
