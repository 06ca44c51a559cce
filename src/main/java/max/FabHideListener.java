package max;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Listener passed along when the FAB is shown again; it does no work of its own. */
public final class FabHideListener extends FloatingActionButton.a {
  /**
   * Only b() is overridden; every other callback keeps the base behaviour.
   */
  @Override
  public final void b() {
    int constant = BottomAppBar.s0;
  }
}
