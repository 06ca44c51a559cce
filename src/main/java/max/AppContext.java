package max;

import android.content.Context;

/** The application context that RatingNotifier raises its notification from. */
public final class AppContext {
    public static final Logger3 LOG = new Logger3(AppContext.class);

    public final Context context;

    public AppContext(Context context) {
        this.context = context;
    }
}
