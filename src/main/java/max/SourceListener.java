package max;

import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of a pager whose pages are sources to pick from: each newly selected page is
 * passed on as the selected source.
 */
public abstract class SourceListener extends ViewPager.SimpleOnPageChangeListener {
    public abstract void onSourceSelected(int position);

    @Override
    public void onPageSelected(int position) {
        onSourceSelected(position);
    }
}
