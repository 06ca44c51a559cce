/*
 * Static helpers that expose a platform blend-mode constant and a context's op package name.
 */
package max;

import android.content.Context;
import android.graphics.BlendMode;

public final class AndroidContextUtils {
	public static Object srcAtopMode() {
		return BlendMode.SRC_ATOP;
	}

	public static String opPackageName(final Context context) {
		return context.getOpPackageName();
	}
}
