/*
 * Keeps one Android Context in a public final field so it can be handed along.
 */
package max;

import android.content.Context;

public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }
}
