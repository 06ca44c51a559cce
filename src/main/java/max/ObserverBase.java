/*
 * Deprecated base for observers; getLooper throws UnsupportedOperationException unless a subclass
 * overrides it.
 */
package max;

import android.os.Looper;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

@Deprecated
public abstract class ObserverBase {

    public Looper getLooper() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public interface Listener extends ResultListener {
    }

    @Deprecated
    public interface Callback extends ProgressListener {
    }

    /**
     * Backing by WeakHashMap lets an observer drop out once nothing else references it.
     */
    public static final Set observers = Collections.newSetFromMap(new WeakHashMap());
}
