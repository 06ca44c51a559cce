/*
 * Static helpers that show or hide the soft keyboard through one InputMethodManager. The manager
 * comes from a shared holder created with SYNCHRONIZED thread-safety mode around
 * InputMethodManagerProvider, and each helper reads it through getInputMethodManager.
 */
package max;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.context.GlobalContext;

public final class InputMethodUtils implements KoinComponent {
    public static final Object lazyInputMethodManager = CommonUtils.createChannelStrategy(LazyThreadSafetyMode.SYNCHRONIZED, new InputMethodManagerProvider(new InputMethodUtils()));

    public static InputMethodManager getInputMethodManager() {
        return (InputMethodManager) ((ValueHolder2) lazyInputMethodManager).getValue();
    }

    @Override
    public final org.koin.core.Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    public static void showKeyboard(View targetView) {
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
        getInputMethodManager().showSoftInput(targetView, 1);
    }

    public static void hideKeyboardFromView(View targetView) {
        // Flags 0 hide the keyboard without restriction, using the window token of the given view.
        getInputMethodManager().hideSoftInputFromWindow(targetView.getWindowToken(), 0);
    }

    public static void hideKeyboardFromActivity(Activity activity) {
        View currentFocus = activity.getCurrentFocus();
        // With no focused view there is no window token to use, so nothing is hidden.
        if (currentFocus != null) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            getInputMethodManager().hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
        }
    }
}
