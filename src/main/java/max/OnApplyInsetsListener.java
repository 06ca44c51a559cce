/*
 * Callback that receives a view's window insets and returns the insets to use.
 */
package max;

import android.view.View;

public interface OnApplyInsetsListener {
  public abstract androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets);
}
