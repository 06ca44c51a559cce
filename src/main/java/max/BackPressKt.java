/*
 * Registers enabled back-press callbacks tied to an activity's lifecycle: one consumes the back
 * press and does nothing, the other runs a given block.
 */
package max;

import androidx.activity.OnBackPressedCallback;
import kotlin.Unit;

public final class BackPressKt {
	/**
	 * The empty handler consumes every back press, so the activity's default back behaviour does
	 * not run while it is registered.
	 */
	public static final void addBlockingBackCallback(BaseOrientationActivity activity) {
		activity.getOnBackPressedDispatcher().addCallback(activity, new OnBackPressedCallback(true) {
			@Override
			public final void handleOnBackPressed() {
			}
		});
	}
	
	public static final void addBackCallback(BaseActivity activity, Producer<Unit> block) {
		activity.getOnBackPressedDispatcher().addCallback(activity, new OnBackPressedCallback(true) {
			@Override
			public final void handleOnBackPressed() {
				block.invoke();
			}
		});
	}
}
