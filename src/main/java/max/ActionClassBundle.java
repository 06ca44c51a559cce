/*
 * Reads the Class stored under the "ACTION_CLASS" key of a bundle, or null when absent.
 */
package max;

import android.os.Bundle;

import java.io.Serializable;

public final class ActionClassBundle {
    public static Serializable getActionClass(Bundle bundle) {
        return bundle.getSerializable("ACTION_CLASS", Class.class);
    }
}
