/*
 * Groups DNS response failures under one abstract exception, with three final subtypes for format
 * errors, server failures and name errors, each carrying only a message.
 */
package max;

public abstract class DnsResponseException extends org.torvavo.b {

    public DnsResponseException(String message) {
        super(message);
    }

    public static final class FormatError extends DnsResponseException {
        public FormatError(String message) {
            super(message);
        }
    }

    public static final class ServerFailure extends DnsResponseException {
        public ServerFailure(String message) {
            super(message);
        }
    }

    public static final class NameError extends DnsResponseException {
        public NameError(String message) {
            super(message);
        }
    }
}
