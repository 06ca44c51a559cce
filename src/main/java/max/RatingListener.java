/*
 * Collects four optional ratings from rating bars, telling them apart by a RatingKind tag on each
 * bar, and turns a stored rating into a display state. Ratings stay null until the user sets them.
 */
package max;

import android.widget.RatingBar;

import java.io.Serializable;
import java.util.List;
import kotlin.math.MathKt;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

public final class RatingListener implements RatingBar.OnRatingBarChangeListener, Serializable, KoinComponent {
    public static final Logger3 logger = new Logger3(RatingListener.class);
    public String comment;
    public List<? extends FeatureFlag2> questions;
    public Float overallRating = null;
    public Float qualityRating = null;
    public Float valueRating = null;
    public Float serviceRating = null;

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        RatingKind ratingKind;
        // Programmatic changes (fromUser false), bars without a RatingKind tag, and kinds beyond
        // ordinal 3 are ignored.
        if (z) {
            Object tag = ratingBar.getTag();
            if (tag instanceof RatingKind) {
                ratingKind = (RatingKind) tag;
            } else {
                ratingKind = null;
            }
            if (ratingKind != null) {
                int ordinal = ratingKind.ordinal();
                if (ordinal == 0) {
                    overallRating = Float.valueOf(f);
                } else if (ordinal == 1) {
                    qualityRating = Float.valueOf(f);
                } else if (ordinal == 2) {
                    valueRating = Float.valueOf(f);
                } else {
                    if (ordinal != 3) {
                        return;
                    }
                    serviceRating = Float.valueOf(f);
                }
            }
        }
    }

    /**
     * null gives Missing and exactly 0 gives Zero. Any other value is rounded to the nearest whole
     * number as text, so 3.5 becomes "4" and 2.4 becomes "2".
     */
    public static RatingState toRatingState(Float f) {
        if (f == null) {
            return RatingState.Missing.INSTANCE;
        }
        if (f.floatValue() == 0.0f) {
            return RatingState.Zero.INSTANCE;
        }
        return new RatingState.Value(String.valueOf(MathKt.roundToInt(f.floatValue())));
    }
}
