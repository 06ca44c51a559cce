/*
 * Animation update listener that sets a TextView's text size to each animated float value.
 */
package max;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.widget.TextView;

public final class TextSizeAnimator implements ValueAnimator.AnimatorUpdateListener {

   public final TextView textView;

   public TextSizeAnimator(TextView textView) {
      this.textView = textView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animation) {
      float animatedValue = (Float) animation.getAnimatedValue();
      // COMPLEX_UNIT_PX takes the value as raw pixels, so an animated 48.0 gives 48 px text at any
      // display density.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, animatedValue);
   }
}
