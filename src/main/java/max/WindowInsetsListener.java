package max;

import android.view.View;
import androidx.core.view.WindowInsetsCompat;

/**
 * Given a view and insets, returns a WindowInsetsCompat for it.
 */
public interface WindowInsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
