/*
 * Copies the four values of a platform BackEvent into plain final fields through BackEventAccess,
 * so later code can read touch position, progress and swipe edge without using the platform type.
 * toString prints the values in field order, and StringBuilderUtils appends the swipe edge and the
 * closing brace.
 */
package max;

import android.window.BackEvent;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("BackEventCompat{touchX=");
        builder.append(this.touchX);
        builder.append(", touchY=");
        builder.append(this.touchY);
        builder.append(", progress=");
        builder.append(this.progress);
        builder.append(", swipeEdge=");
        return StringBuilderUtils.appendAndClose(builder, this.swipeEdge, '}');
    }

    public BackEventCompat(BackEvent backEvent) {
        this.touchX = BackEventAccess.getTouchX(backEvent);
        this.touchY = BackEventAccess.getTouchY(backEvent);
        this.progress = BackEventAccess.getProgress(backEvent);
        this.swipeEdge = BackEventAccess.getSwipeEdge(backEvent);
    }
}
