/*
 * Wraps an Android Bitmap as an ep1 image. It reports the bitmap's height, width and memory size
 * in bytes, and draws it at the canvas origin. d() always returns true, and toString reports the
 * image as shareable.
 */
package max;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import kotlin.jvm.internal.Intrinsics;

public final class BitmapImage implements ep1
{
  public final Bitmap bitmap;

  public BitmapImage(Bitmap bitmap)
  {
    this.bitmap = bitmap;
  }

  /**
   * Equal when the other object is a BitmapImage whose bitmap matches by Intrinsics.a. hashCode also
   * depends only on the bitmap.
   */
  @Override
  public final boolean equals(Object object)
  {
    boolean flag = true;
    if (this != object)
    {
      if (object instanceof BitmapImage)
      {
        BitmapImage other = (BitmapImage) object;
        if (Intrinsics.areEqual(bitmap, other.bitmap))
          return flag;
      }
      flag = false;
    }
    return flag;
  }

  /**
   * Returns the bitmap's memory size in bytes, and throws IllegalStateException for a recycled
   * bitmap. It prefers getAllocationByteCount. If that call throws, it estimates width × height ×
   * bytes per pixel: ALPHA_8 is 1, RGB_565 and ARGB_4444 are 2, RGBA_F16 is 8, and any other
   * config is 4. For example, a 100 × 50 RGB_565 bitmap estimates to 10000.
   */
  @Override
  public final long a()
  {
    Bitmap current = bitmap;
    if (current.isRecycled())
    {
      StringBuilder stringbuilder = new StringBuilder();
      stringbuilder.append("Cannot obtain size for recycled bitmap: ");
      stringbuilder.append(current);
      stringbuilder.append(" [");
      stringbuilder.append(current.getWidth());
      stringbuilder.append(" x ");
      stringbuilder.append(current.getHeight());
      stringbuilder.append("] + ");
      stringbuilder.append(current.getConfig());
      throw new IllegalStateException(stringbuilder.toString());
    }
    int byteCount;
    try
    {
      byteCount = current.getAllocationByteCount();
    } catch (Exception e)
    {
      // Estimate the size from the pixel count and the bytes used per pixel
      int pixelCount = current.getWidth() * current.getHeight();
      int bytesPerPixel;
      if (current.getConfig() == Bitmap.Config.ALPHA_8)
      {
        bytesPerPixel = 1;
      } else
      {
        if (current.getConfig() == Bitmap.Config.RGB_565 || current
            .getConfig() == Bitmap.Config.ARGB_4444)
        {
          bytesPerPixel = 2;
        } else
        {
          if (current.getConfig() == Bitmap.Config.RGBA_F16)
          {
            bytesPerPixel = 8;
          } else
          {
            bytesPerPixel = 4;
          }
        }
      }
      byteCount = pixelCount * bytesPerPixel;
    }
    return byteCount;
  }

  /**
   * The height in pixels, read from the bitmap on each call.
   */
  @Override
  public final int b()
  {
    return bitmap.getHeight();
  }

  /**
   * The width in pixels, read from the bitmap on each call.
   */
  @Override
  public final int c()
  {
    return bitmap.getWidth();
  }

  @Override
  public final int hashCode()
  {
    // Adds the constant Boolean.hashCode(true) to 31 × the bitmap's hash, so two instances that
    // are equal by bitmap get the same hash.
    return Boolean.hashCode(true) + bitmap.hashCode() * 31;
  }

  @Override
  public final boolean d()
  {
    return true;
  }

  /**
   * Draws at (0, 0) with a null Paint, so the bitmap is drawn unscaled at its own size.
   */
  @Override
  public final void e(Canvas canvas)
  {
    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
  }

  @Override
  public final String toString()
  {
    StringBuilder stringbuilder = new StringBuilder();
    stringbuilder.append("BitmapImage(bitmap=");
    stringbuilder.append(bitmap);
    stringbuilder.append(", shareable=");
    stringbuilder.append(true);
    stringbuilder.append(')');
    return stringbuilder.toString();
  }
}
