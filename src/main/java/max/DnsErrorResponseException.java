package max;

/**
 * Thrown when there was an DNS level error.
 */
public final class DnsErrorResponseException extends org.torvavo.b {

    /**
     * The message embeds the question and the response through their string forms.
     */
    public DnsErrorResponseException(org.minidns.dnsmessage.Question question, org.minidns.dnsmessage.DnsMessage.RESPONSE_CODE response) {
        super("Asking for " + question + " yielded an error response " + response);
    }

}
