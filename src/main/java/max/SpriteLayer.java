/*
 * Contract for a drawable layer that gives its size, a timestamp and its visibility, and draws
 * onto a canvas.
 */
package max;

import android.graphics.Canvas;

public interface SpriteLayer {
    int getWidth();

    int getHeight();

    long getTimestamp();

    boolean isVisible();

    void draw(Canvas canvas);
}
