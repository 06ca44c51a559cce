/*
 * VisitorHost.Listener whose five callbacks all do nothing, so a subclass overrides only the
 * events it needs.
 */
package max;

public class NoOpListener implements VisitorHost.Listener {
    @Override // max.VisitorHost.Listener
    public void onAttach(VisitorHost visitorHost) {
    }

    @Override // max.VisitorHost.Listener
    public void onDestroy(VisitorHost visitorHost) {
    }

    @Override // max.VisitorHost.Listener
    public void onDetach(VisitorHost visitorHost) {
    }

    @Override // max.VisitorHost.Listener
    public void onStart() {
    }

    @Override // max.VisitorHost.Listener
    public void onStop() {
    }
}
