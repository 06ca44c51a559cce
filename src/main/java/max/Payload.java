package max;

/**
 * slf4j's SLF4JServiceProvider, shrunk: getId is the requested API version, getData the logger factory.
 */
public interface Payload {
    public String     getId();
    public org.slf4j.ILoggerFactory getData();
}
