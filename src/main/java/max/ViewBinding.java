/*
 * Minimal binding contract: an implementation exposes the root view it holds.
 */
package max;

import android.view.View;

public interface ViewBinding {
    public abstract View getRoot();
}
