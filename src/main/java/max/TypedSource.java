/*
 * Interface exposing settings and a typed descriptor, with flags defaulting to zero.
 */
package max;

public interface TypedSource<T> {
    NetworkFetcher.Result getSettings();

    default int getFlags() {
        return 0;
    }

    Descriptor<T> type();
}
