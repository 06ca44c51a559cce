/*
 * Picks a scroll feedback listener for a NestedScrollView once, at construction: on newer
 * platforms calls go to the system ScrollFeedbackProvider, otherwise to a listener that ignores
 * them.
 */
package max;

import android.os.Build;
import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackHelper {
    /**
     * Fixed for the helper's lifetime, so callers invoke it without checking the platform level
     * themselves.
     */
    public final ScrollFeedbackListener feedbackListener;

    /**
     * Forwards both callbacks unchanged to a provider created for the given view.
     */
    public static final class ApiScrollFeedbackListener implements ScrollFeedbackListener {
        public final ScrollFeedbackProvider provider;

        public ApiScrollFeedbackListener(NestedScrollView view) {
            this.provider = ScrollFeedbackProvider.createProvider(view);
        }

        @Override
        public void onScrollLimit(int axis, int deltaX, int deltaY, boolean fromTouch) {
            this.provider.onScrollLimit(axis, deltaX, deltaY, fromTouch);
        }

        @Override
        public void onScrollProgress(int axis, int deltaX, int deltaY, int pos) {
            this.provider.onScrollProgress(axis, deltaX, deltaY, pos);
        }
    }

    /**
     * Both methods take the scroll axis and two deltas; the last argument is the fromTouch flag
     * for limits and the position for progress.
     */
    public interface ScrollFeedbackListener {
        void onScrollLimit(int i, int i2, int i3, boolean z);

        void onScrollProgress(int i, int i2, int i3, int i4);
    }

    /**
     * Empty implementation, so callers never need a null check on older platforms.
     */
    public static final class NoOpScrollFeedbackListener implements ScrollFeedbackListener {
        @Override
        public void onScrollLimit(int axis, int deltaX, int deltaY, boolean fromTouch) {
        }

        @Override
        public void onScrollProgress(int axis, int deltaX, int deltaY, int pos) {
        }
    }

    public ScrollFeedbackHelper(NestedScrollView nestedScrollView) {
        // ScrollFeedbackProvider is only available from API 35
        if (Build.VERSION.SDK_INT >= 35) {
            this.feedbackListener = new ApiScrollFeedbackListener(nestedScrollView);
        } else {
            this.feedbackListener = new NoOpScrollFeedbackListener();
        }
    }
}
