/*
 * Adds nothing to HolderBase; only forwards the source.
 */
package max;

public final class ViewModelHolder extends HolderBase {
    public ViewModelHolder(HolderSource source) {
        super(source);
    }
}
