package max;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cysadex.common.frontend.MaxToolbar;

/**
 * Holds the root layout and its toolbar, and getRoot returns that constraint layout.
 */
public final class ToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final MaxToolbar toolbar;

  public ToolbarBinding(ConstraintLayout rootView, MaxToolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }
}
