/*
 * Requests window insets for a view once it attaches, and removes itself first so this happens
 * only on the first attach.
 */
package max;

import android.view.View;
import androidx.core.view.ViewCompat;

public final class AttachListener implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View view) {
        view.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(view); // guess: mr4.c.c is androidx's ViewCompat inset request (Material's requestApplyInsetsWhenAttached)
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
