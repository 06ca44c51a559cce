/*
 * Adjusts the accessibility events of a rating view so a rating change is spoken through a
 * separate text container. Outgoing event type 32768 is rewritten to 65536, types 2048 and 4 are
 * dropped, and initialising any event other than type 4 rewrites the container's text and makes it
 * send its own event.
 */
package max;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.cysadex.call.frontend.CallRatingActivity;

public final class RatingAccessibilityDelegate extends View.AccessibilityDelegate {
    public final CallRatingActivity activity;
    public final CallRatingViewBinding ratingState;

    public RatingAccessibilityDelegate(CallRatingViewBinding ratingState, CallRatingActivity activity) {
        this.ratingState = ratingState;
        this.activity = activity;
    }

    @Override
    public final void sendAccessibilityEvent(View view, int eventType) {
        // Only type 32768 is rewritten; every other type passes through unchanged.
        if (eventType == 32768) {
            eventType = 65536;
        }

        super.sendAccessibilityEvent(view, eventType);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent event) {
        // Events of type 2048 or 4 are swallowed and never dispatched; all others get the default
        // handling.
        if (event.getEventType() != 2048 && event.getEventType() != 4) {
            super.sendAccessibilityEventUnchecked(view, event);
        }

    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        // Default initialisation runs first so the event is filled in before the container is
        // updated.
        super.onInitializeAccessibilityEvent(view, event);
        if (event.getEventType() != 4) {
            TextView container = this.ratingState.itemContainer;
            // The rating is truncated to whole stars, so 3.5 becomes 3.
            int rating = (int) this.ratingState.callRatingBar.getRating();
            int numStars = this.ratingState.callRatingBar.getNumStars();
            Logger logger = CallRatingActivity.Companion.getLOG();
            container.setText(this.activity.getRatingText(rating, numStars));
            // The text is set before the container sends its event, so the event reports the new
            // rating text.
            container.sendAccessibilityEvent(32768);
        }

    }
}
