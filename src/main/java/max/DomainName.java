/*
 * Passes a string to its superclass and defines DEFAULT_TYPE as zero.
 */
package max;

public final class DomainName extends org.torvavo.b {
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
    }

    public DomainName(String s) {
        super(s);
    }
}
