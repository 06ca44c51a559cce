package max;

/**
 * The screen a contact-list overlay (the in-call favourites) was opened for; the overlay hands
 * control back to it when it closes.
 */
public class DragSession {
    public final Object owner;

    public DragSession(Object owner) {
        this.owner = owner;
    }
}
