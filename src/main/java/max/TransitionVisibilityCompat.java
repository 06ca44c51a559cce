/*
 * Sets a view's transition visibility. On API 28 it defers to the superclass; elsewhere it calls
 * View.setTransitionVisibility until that call has once failed with NoSuchMethodError.
 */
package max;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class TransitionVisibilityCompat extends ViewTransitionBase
{
    public static boolean transitionVisibilitySupported = true;

    @Override
    @SuppressLint("NewApi")
    public void setVisibility(View view, int visibility)
    {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
        {
            super.setVisibility(view, visibility);
            return;
        }

        // The flag is static, so after one failure every instance returns here without touching
        // the view.
        if (!transitionVisibilitySupported) return;
        try
        {
            // Stop trying once the platform turns out not to have setTransitionVisibility
            TransitionVisibilityApi.applyTransitionVisibility(view, visibility);
        }
        catch (NoSuchMethodError error)
        {
            transitionVisibilitySupported = false;
        }
    }

    /**
     * Holds the only direct setTransitionVisibility call, whose NoSuchMethodError the caller
     * catches.
     */
    public static final class TransitionVisibilityApi
    {
        public static void applyTransitionVisibility(View view, int visibility)
        {
            view.setTransitionVisibility(visibility);
        }
    }
}
