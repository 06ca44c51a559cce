package max;

/**
 * Thrown when there was an DNS level error.
 */
public final class DnsErrorResponseException extends org.torvavo.b {

    /**
     * The message embeds the question and the response through their string forms.
     */
    public DnsErrorResponseException(DnsQuestion question, DnsReply.Response response) {
        super("Asking for " + question + " yielded an error response " + response);
    }

}
