/*
 * Pushes each frame of a ValueAnimator into app bar drawables: the current value goes to the given
 * PathRecorder and, when appBar's F drawable is also a PathRecorder, to that one too, after which
 * every entry of appBar's B list has a() called.
 */
package max;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarOffsetListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final PathRecorder offsetDrawable;
    public final AppBarLayout appBar;

    public AppBarOffsetListener2(AppBarLayout appBarLayout,
                                 PathRecorder offsetDrawable) {
        appBar = appBarLayout;
        this.offsetDrawable = offsetDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other value type fails this cast.
        float interpolatedFraction = (Float) animation.getAnimatedValue();
        offsetDrawable.setAnimatedFraction(interpolatedFraction);
        Drawable statusBarDrawable = appBar.F;
        if (statusBarDrawable instanceof PathRecorder) {
            ((PathRecorder) statusBarDrawable).setAnimatedFraction(interpolatedFraction);
        }
        Iterator<AppBarLayout.e> it = ((ArrayList<AppBarLayout.e>) appBar.B).iterator();
        while (it.hasNext()) {
            it.next().a();
        }
    }
}
