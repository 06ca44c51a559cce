package max;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Click command that applies one fixed target state to a bottom sheet.
 */
public final class SheetTouchListener implements ViewCommand {
    public final BottomSheetBehavior sheetBehavior;
    public final int targetState;

    public SheetTouchListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.sheetBehavior = bottomSheetBehavior;
        this.targetState = i;
    }

    @Override // max.ViewCommand
    public final boolean onViewClicked(View v) {
        this.sheetBehavior.H(this.targetState);
        // Always reports the click as handled.
        return true;
    }
}
