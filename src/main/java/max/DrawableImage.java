package max;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Image backed by a drawable. equals compares only the drawable.
 */
public final class DrawableImage implements SpriteLayer {

  public final Drawable drawable;

  /**
   * Creates a new Image instance for the passed in drawable.
   *
   * @param drawable The drawable represented by the image.
   */
  public DrawableImage(Drawable drawable) {
    this.drawable = drawable;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o instanceof DrawableImage) {
      DrawableImage image = (DrawableImage) o;
      if (Intrinsics.areEqual(this.drawable, image.drawable)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Includes a constant false so the hash tracks the shareable value printed by toString.
    int result = drawable.hashCode();
    result = 31 * result + Boolean.hashCode(false);
    return result;
  }

  @Override
  public final String toString() {
    return "DrawableImage(drawable=" + this.drawable + ", shareable=" + false + ")";
  }


  @Override
  public final boolean isVisible() {
    // Always reports not visible, whatever the drawable is.
    return false;
  }

  @Override
  public final void draw(Canvas canvas) {
    this.drawable.draw(canvas);
  }

  @Override
  public final int getWidth() {
    return DrawableSizes.getDrawableWidth(drawable);
  }

  @Override
  public final int getHeight() {
    return DrawableSizes.getDrawableHeight(drawable);
  }

  /**
   * Returns the 'size' of this image in bytes. This is equal to the total number of pixels multiplied by the
   * number of bytes required to store a pixel.
   */
  @Override
  public final long getTimestamp() {
    long byteSize;
    Drawable d = this.drawable;

    if (d instanceof ByteSizeable) {
      byteSize = ((ByteSizeable) d).getByteSize();
    }
    else {
      // Assumes 4 bytes per pixel, and multiplying by 4L keeps the product in long. For example,
      // 100 × 50 gives 20000.
      byteSize = DrawableSizes.getDrawableWidth(d) * 4L * DrawableSizes.getDrawableHeight(d);
    }

    // Negative results are clamped to 0.
    if (byteSize < 0) {
      byteSize = 0;
    }

    return byteSize;
  }

  public interface ByteSizeable {

    long getByteSize();

  }

}
