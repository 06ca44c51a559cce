package max;

import android.view.View;

public interface OnApplyInsetsListener {
  /**
   * Called with a view and its current insets, it returns the resulting insets.
   */
  public abstract WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
