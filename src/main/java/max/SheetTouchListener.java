package max;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Click command that applies one fixed target state to a bottom sheet.
 */
// guess: ViewCommand is androidx's AccessibilityViewCommand, H BottomSheetBehavior.setState.
public final class SheetTouchListener implements AccessibilityViewCommand {
    public final BottomSheetBehavior sheetBehavior;
    public final int targetState;

    public SheetTouchListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.sheetBehavior = bottomSheetBehavior;
        this.targetState = i;
    }

    @Override // max.ViewCommand
    public final boolean perform(View v, AccessibilityViewCommand.CommandArguments arguments) {
        this.sheetBehavior.setState(this.targetState);
        // Always reports the click as handled.
        return true;
    }
}
