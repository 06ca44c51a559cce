/*
 * Abstract folder keeping a uri from FragmentArgs; subclasses supply resolveName, and getQuery
 * returns null unless overridden.
 */
package max;

public abstract class FolderBase {
    public final String uri;

    public abstract String resolveName();

    public String getQuery() {
        return null;
    }

    public FolderBase(FragmentArgs uri) {
        this.uri = uri.uri;
    }

    public FolderBase(FragmentArgs uri, int i) {
        this.uri = io.sentry.util.o.f(uri.uri, "?folder=Trash");
    }
}
