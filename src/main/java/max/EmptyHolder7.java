package max;

public final class EmptyHolder7 {

    // Not meant to be called; always throws.
    public EmptyHolder7() {
        throw null;
    }

    /**
     * This is the usable constructor; the int argument is ignored and no state is set.
     */
    public EmptyHolder7(int i) {
    }
}
