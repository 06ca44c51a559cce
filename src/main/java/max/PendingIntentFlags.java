package max;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int FLAG_MUTABLE;
    static {
        // Gives 33554432 on API level 31 and above and 0 below, so callers can OR it into their
        // flags unconditionally.
        FLAG_MUTABLE = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;
    }
}
