/*
 * One-shot layout listener for the main activity. On the first layout it sees, it opens the
 * resolved start tab and then reports the current tab and window focus to the activity's startup
 * checker.
 */
package max;

import android.view.View;

import com.cysadex.main.frontend.MainActivity;
import kotlin.Pair;

public final class MainActivityLayoutListener implements View.OnLayoutChangeListener {
    public final MainActivity activity;

    public MainActivityLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // It is removed first, so later layout passes do not reopen the start tab.
        view.removeOnLayoutChangeListener(this);
        MainActivity mainActivity = this.activity;
        Pair startupTab = MainActivity.resolveStartTab(mainActivity);
        mainActivity.openTab((FeatureFlag2) startupTab.getFirst(), (Boolean) startupTab.getSecond());
        StartupChecker mainTabHelper = mainActivity.mainTabHelper;
        // mainTabHelper is a late-initialised property; reaching this point before it is set
        // throws UninitializedPropertyAccessException.
        if (mainTabHelper == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mainTabHelper");
            throw null;
        }
        boolean hasWindowFocus = mainActivity.hasWindowFocus();
        mainTabHelper.onTabChanged(mainActivity.currentTab(), hasWindowFocus);
    }
}
