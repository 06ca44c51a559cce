/*
 * View binding whose only view is a root LinearLayout, which getRoot returns.
 */
package max;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.LinearLayout;

public final class LinearLayoutHolder2 implements ViewBinding {
  public final LinearLayout rootView;

  public LinearLayoutHolder2(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
