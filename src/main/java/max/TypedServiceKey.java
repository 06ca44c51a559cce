/*
 * Pairs a response class with a service indication header. The constructors that take no version
 * use "7.4".
 */
package max;

public final class TypedServiceKey<T extends ParsedResponse> {
    public static final ServiceIndicationHeader DEFAULT_VERSION = new ServiceIndicationHeader("7.4");
    public final Class<T> type;
    public final ServiceIndicationHeader version;

    public TypedServiceKey(Class<T> type, ServiceIndicationHeader version) {
        this.type = type;
        this.version = version;
    }

    public TypedServiceKey(Class type) {
        // Builds a new header instead of reusing DEFAULT_VERSION, so each such key holds its own
        // header instance.
        this(type, new ServiceIndicationHeader("7.4"));
    }

    public TypedServiceKey(Class<T> cls, String str) {
        this(cls, new ServiceIndicationHeader(str));
    }
}
