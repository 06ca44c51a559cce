package max;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Listener that moves the FAB to its position on the BottomAppBar and shows it again. */
public final class BottomAppBarFabListener extends FloatingActionButton.a {
  public final int translationOffset;
  public final BottomAppBar bottomAppBar;

  public BottomAppBarFabListener(BottomAppBar bottomAppBar, int translationOffset) {
    this.bottomAppBar = bottomAppBar;
    this.translationOffset = translationOffset;
  }

  /**
   * The bar maps translationOffset to the X translation. It is applied before the FAB is passed to
   * m with a fresh FabHideListener.
   */
  @Override
  public final void a(FloatingActionButton fab) {
    fab.setTranslationX(bottomAppBar.B(translationOffset));
    fab.m(new FabHideListener(), true);
  }
}
