/*
 * Image button that remembers the visibility last requested through setVisibility apart from its
 * actual visibility. Code that calls setVisibilityInternal with false can therefore hide or show
 * it without changing that remembered value.
 */
package max;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityImageButton extends ImageButton {
  public int userSetVisibility;

  public VisibilityImageButton(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0);
  }

  public VisibilityImageButton(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    // Starts from the visibility set at construction, such as one given by layout XML attributes.
    this.userSetVisibility = getVisibility();
  }

  // Changes the visibility, remembering it as the user's choice only when requested.
  public final void setVisibilityInternal(int i, boolean z) {
    super.setVisibility(i);
    if (z) {
      this.userSetVisibility = i;
    }
  }

  public final int getUserSetVisibility() {
    return this.userSetVisibility;
  }

  @Override
  public void setVisibility(int i) {
    setVisibilityInternal(i, true);
  }
}
