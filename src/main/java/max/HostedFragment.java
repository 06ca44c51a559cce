/*
 * Attaches a FragmentHost to a HostedComponent and also keeps it in a typed field.
 */
package max;

public final class HostedFragment extends HostedComponent {
    public final FragmentHost host;

    public HostedFragment(FragmentHost fragmentHost) {
        super(fragmentHost);
        this.host = fragmentHost;
    }
}
