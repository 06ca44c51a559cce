/*
 * Reads and writes a view's alpha, preferring the transition alpha and switching to the ordinary
 * alpha for good once the platform lacks that method. It can also overwrite the visibility bits of
 * a view's internal flags through reflection. The fallback flag and the cached reflected field are
 * static, so one failure or one lookup applies to every instance.
 */
package max;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;

public class ViewAlphaHelper {

    public static boolean useTransitionAlpha = true;

    public static Field viewFlagsField;

    public static boolean viewFlagsFieldFetched;

    public static final class TransitionAlphaApi {
        public static float getTransitionAlpha(View view) {
            return view.getTransitionAlpha();
        }

        public static void setTransitionAlpha(View view, float f) {
            view.setTransitionAlpha(f);
        }
    }

    @SuppressLint({"NewApi"})
    public float getAlpha(View view) {
        if (useTransitionAlpha) {
            try {
                return TransitionAlphaApi.getTransitionAlpha(view);
            } catch (NoSuchMethodError unused) {
                // Cleared on the first NoSuchMethodError, so later calls skip the attempt and go
                // straight to the ordinary alpha.
                useTransitionAlpha = false;
            }
        }
        return view.getAlpha();
    }

    @SuppressLint({"NewApi"})
    public void setAlpha(View view, float f) {
        if (useTransitionAlpha) {
            try {
                TransitionAlphaApi.setTransitionAlpha(view, f);
                return;
            } catch (NoSuchMethodError unused) {
                useTransitionAlpha = false;
            }
        }
        view.setAlpha(f);
    }

    // Writes the visibility bits of View.mViewFlags directly through reflection.
    @SuppressLint({"SoonBlockedPrivateApi"})
    public void setVisibilityFlags(View view, int i) {
        if (!viewFlagsFieldFetched) {
            try {
                Field declaredField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField = declaredField;
                declaredField.setAccessible(true);
            } catch (NoSuchFieldException unused) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
            }
            // Set even when the field is missing, so a missing field is not looked up or logged
            // again on later calls.
            viewFlagsFieldFetched = true;
        }
        Field field = viewFlagsField;
        if (field != null) {
            try {
                int i2 = field.getInt(view);
                // -13 is ~12, which clears bits 4 and 8 before i is ORed in; for example, flags
                // 0x0C with i = 4 become 0x04, and every other bit stays as it was. View's
                // VISIBLE, INVISIBLE and GONE constants are 0, 4 and 8, which fit this mask.
                viewFlagsField.setInt(view, i | ((-13) & i2));
            } catch (IllegalAccessException unused2) {
            }
        }
    }
}
