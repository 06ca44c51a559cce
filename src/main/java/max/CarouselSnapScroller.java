/*
 * Scroller subclass that answers each of its overrides by reading the CarouselLayoutManager
 * supplied at construction.
 */
package max;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.w;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSnapScroller extends w {
    public final CarouselLayoutManager carouselLayoutManager;

    public CarouselSnapScroller(CarouselLayoutManager layoutManager, Context context) {
        super(context);
        this.carouselLayoutManager = layoutManager;
    }

    @Override
    public PointF a(int targetPosition) {
        return this.carouselLayoutManager.a(targetPosition);
    }

    @Override
    public int f(View view, int navigateLeft) {
        CarouselLayoutManager manager = this.carouselLayoutManager;
        // Returns 0 when manager.u is null or V0() is false; g below applies the opposite V0()
        // test, so for a given manager state at most one of the two can return a nonzero value.
        if (manager.u == null || !manager.V0()) {
            return 0;
        }
        int position = RecyclerView.o.L(view);
        float offset = manager.S0(position, manager.R0(position));
        // The int cast truncates toward zero: a difference of 12.7 gives 12 and -12.7 gives -12.
        return (int) (manager.p - offset);
    }

    @Override
    public int g(View view, int navigateLeft) {
        CarouselLayoutManager manager = this.carouselLayoutManager;
        if (manager.u == null || manager.V0()) {
            return 0;
        }
        int position = RecyclerView.o.L(view);
        float offset = manager.S0(position, manager.R0(position));
        return (int) (manager.p - offset);
    }
}
