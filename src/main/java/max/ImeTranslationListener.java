/*
 * Insets animation callback that moves a view vertically during the IME animation. On each
 * progress step it finds the first running animation whose type mask includes bit 8 and sets the
 * view's translationY to an interpolation between lastOffset and 0, using that animation's
 * fraction. The insets are returned unchanged.
 */
package max;

import android.view.View;

import java.util.List;

public final class ImeTranslationListener extends InsetsAnimation.Callback {

  public final View view;
  public final int[] location = new int[2];
  public int lastOffset;
  public int lastPadding;

  public ImeTranslationListener(View view) {
    this.view = view;
  }

  @Override
  public final WindowInsetsState onApplyWindowInsets(WindowInsetsState insets, List<InsetsAnimation> animations) {
    for (InsetsAnimation animation : animations) {
      // 8 is the IME inset type
      if ((animation.impl.getTypeMask() & 8) != 0) {
        float f = AnimationMath.lerp(animation.impl.getInterpolatedFraction(), this.lastOffset, 0);
        this.view.setTranslationY(f);

        // Stops at the first IME animation, so a second one in the list is ignored.
        break;
      }
    }

    return insets;
  }
}
