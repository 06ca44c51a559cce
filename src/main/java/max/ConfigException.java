/*
 * AppException subtype carrying a message and an optional cause.
 */
package max;

public final class ConfigException extends AppException {
    public ConfigException(String str) {
        super(str);
    }

    public ConfigException(String str, Throwable th) {
        super(str, th);
    }
}
