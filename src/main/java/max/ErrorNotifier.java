package max;

import android.content.Context;

/** Koin single that notifies about errors from the application context. */
public final class ErrorNotifier {
    public static final Logger3 LOG = new Logger3(ErrorNotifier.class);

    public final Context context;

    public ErrorNotifier(Context context) {
        this.context = context;
    }
}
