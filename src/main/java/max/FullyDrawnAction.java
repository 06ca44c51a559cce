/*
 * Wraps an activity in a no-argument callback that, when invoked, tells the platform the activity
 * is fully drawn and returns Unit.
 */
package max;

import androidx.activity.ComponentActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class FullyDrawnAction extends Lambda implements Producer {

    public final ComponentActivity owner;

    public FullyDrawnAction(ComponentActivity viewModelOwner) {
        super(0);
        this.owner = viewModelOwner;
    }

    @Override // max.Producer
    public final Object invoke() {
        this.owner.reportFullyDrawn();
        return Unit.INSTANCE;
    }
}
