/*
 * Applies each PopRequest it receives to the given FragmentManager: only when host.O() returns
 * true does it call host.s with the request's name and false.
 */
package max;

public final class FragmentPopConsumer implements Consumer3 {
    public final androidx.fragment.app.FragmentManager host;

    public FragmentPopConsumer(androidx.fragment.app.FragmentManager lVar) {
        this.host = lVar;
    }

    @Override // max.Consumer3
    public final void accept(Object obj) {
        PopRequest popRequest = (PopRequest) obj;
        if (this.host.O()) {
            this.host.s(popRequest.name, false);
        }
    }
}
