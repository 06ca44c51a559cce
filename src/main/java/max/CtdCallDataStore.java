package max;

/** The one click-to-dial call the app monitors at a time. */
public final class CtdCallDataStore extends CtdCallData {
    public static final CtdCallDataStore INSTANCE = new CtdCallDataStore();

    private CtdCallDataStore() {
    }
}
