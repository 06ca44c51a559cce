/*
 * Wraps EdgeEffect pull and distance calls so callers can use one API across platform versions. On
 * SDK 31 and above the calls go to Api31Impl, which uses the platform's distance methods and falls
 * back to plain pulling or zero when those calls throw. Below 31 getDistance reports 0 and
 * onPullDistance forwards to Api21Impl.onPull.
 */
package max;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helper for accessing features in {@link EdgeEffect} in a backwards compatible fashion.
 */
public final class EdgeEffectCompat {

    public static float getDistance(EdgeEffect edgeEffect) {
        float ret;
        if (Build.VERSION.SDK_INT >= 31) {
            ret = Api31Impl.getDistance(edgeEffect);
        } else {
            ret = 0f;
        }
        return ret;
    }

    public static float onPullDistance(EdgeEffect edgeEffect,
                             float deltaDistance,
                             float displacement) {
        float ret;
        if (Build.VERSION.SDK_INT >= 31) {
            ret = Api31Impl.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            // Older platforms have no distance API, so the whole delta is reported as consumed; a
            // delta of 0.3 returns 0.3.
            Api21Impl.onPull(edgeEffect, deltaDistance, displacement);
            ret = deltaDistance;
        }
        return ret;
    }

    /**
     * Calls for API 31 and above, falling back when the platform call fails.
     */
    @RequiresApi(31)
    public static final class Api31Impl {

        public static EdgeEffect create(Context context, @Nullable AttributeSet attrs) {
            EdgeEffect effect;
            try {
                effect = new EdgeEffect(context, attrs);
            } catch (Throwable e) {
                // Any failure of the two-argument constructor falls back to the context-only one,
                // dropping the attributes.
                effect = new EdgeEffect(context);
            }
            return effect;
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            float ret;
            try {
                ret = edgeEffect.getDistance();
            } catch (Throwable e) {
                // A failing platform call reports no stretch, matching what getDistance returns
                // below SDK 31.
                ret = 0f;
            }
            return ret;
        }

        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            float ret;
            try {
                ret = edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable e) {
                // On failure the pull is still applied through onPull, but 0 is returned, unlike
                // the below-31 path, which returns the full delta.
                edgeEffect.onPull(deltaDistance, displacement);
                ret = 0f;
            }
            return ret;
        }
    }

    public static final class Api21Impl {
        public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }
}
