/*
 * Callback that takes a Boolean, passes it to the circle-background helper for the frame, and,
 * when the value is false, adds a text view that shows an initial derived from a page title
 * string. The frame, the activity used for the theme and strings, and the title reference are all
 * fixed at construction.
 */
package max;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysadex.cp.DTAC_16383.R;
import com.cysadex.meeting.teams.frontend.TeamsEducationActivity;
import kotlin.Unit;

public final class TeamsEducationLabelUpdater implements Callback4 {

    public final FrameLayout frame;
    public final TeamsEducationActivity activity;
    public final TeamsEducationModel.Page.Title labelRef;

    public TeamsEducationLabelUpdater(final FrameLayout frame,
                                      final TeamsEducationActivity activity,
                                      final TeamsEducationModel.Page.Title labelRef) {
        this.frame = frame;
        this.activity = activity;
        this.labelRef = labelRef;
    }

    @Override
    public final Object invoke(final Object arg) {
        // The argument must be a Boolean. A null or any other type throws during the cast or
        // unboxing.
        final boolean flag = (Boolean) arg;
        final FrameLayout loadingView = this.frame;
        ImageLoaderUtils.setCircleBackground(loadingView, flag);

        // Only the false path adds a view. Each false call adds another one, so two false calls
        // leave two text views in the frame.
        if (!flag) {
            final Context activityContext = this.activity;
            // The themed wrapper makes the new view take its default attributes from the
            // contactInitialsImageText style.
            final Context viewContext =
                    new ContextThemeWrapper(activityContext, R.style.contactInitialsImageText);

            final TextView initialsView = new TextView(viewContext);
            // The view is sized by the layout params built here and added on top of the frame's
            // existing children.
            final FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(-1, -1);
            initialsView.setLayoutParams(viewLayoutParams);
            initialsView.setGravity(17);
            final Integer textSize = 30;
            // The size is set in raw pixels, using the value toPixels computes from 30 and 1.
            initialsView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DimensionUtils.toPixels(textSize, 1)
            );
            // The title resource is resolved against the activity, and its text is passed on to
            // produce the initial.
            final String fromString = activityContext.getString(this.labelRef.titleRes);
            initialsView.setText(((ContactInfoMapper.Initials) null).getInitial(fromString));
            loadingView.addView(initialsView);
        }

        return Unit.INSTANCE;
    }
}
