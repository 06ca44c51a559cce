/*
 * Immutable pairing of a Material BottomSheetBehavior with a flag saying whether it is enabled.
 */
package max;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetHolder {
    public final BottomSheetBehavior behavior;
    public final boolean enabled;

    public BottomSheetHolder(BottomSheetBehavior bottomSheetBehavior, boolean enabled) {
        this.behavior = bottomSheetBehavior;
        this.enabled = enabled;
    }
}
