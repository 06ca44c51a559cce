/*
 * Abstract unchecked exception carrying a message and the Fragment it concerns, for subclasses to
 * build on.
 */
package max;

public abstract class FragmentScopedException extends RuntimeException
{
    public final androidx.fragment.app.Fragment fragment;
    
    public FragmentScopedException(final androidx.fragment.app.Fragment fragment, final String s) {
        super(s);
        this.fragment = fragment;
    }
}
