/*
 * Suppresses or resumes layout of a view group through ViewGroup.suppressLayout.
 */
package max;

import android.os.Build;
import android.view.ViewGroup;

public final class LayoutSuppressor {
  public static boolean sSuppressLayoutSupported = true;

  public static void setLayoutSuppressed(ViewGroup viewGroup, boolean z) {
    if (Build.VERSION.SDK_INT >= 29) {
      ViewGroupHelper.suppressLayout(viewGroup, z);
    } else if (sSuppressLayoutSupported) {
      try {
        ViewGroupHelper.suppressLayout(viewGroup, z);
      } catch (NoSuchMethodError e) {
        sSuppressLayoutSupported = false;
      }
    }
  }

  public static final class ViewGroupHelper {
    public static int childDrawingOrder(ViewGroup viewGroup, int i) {
      return viewGroup.getChildDrawingOrder(i);
    }

    public static void suppressLayout(ViewGroup viewGroup, boolean z) {
      viewGroup.suppressLayout(z);
    }
  }
}
