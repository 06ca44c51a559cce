/*
 * Callbacks implementation that only stores a ProgressListener for later access.
 */
package max;

public final class ListenerHolder implements GmsClientBase.Callbacks {
    public final ProgressListener listener;

    public ListenerHolder(ProgressListener listener) {
        this.listener = listener;
    }
}
