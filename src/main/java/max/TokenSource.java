package max;

/**
 * A source from which a SapiTokenBuilder can be retrieved
 */
public interface TokenSource extends NamedItem2 {

    /**
     * Returns a SapiTokenBuilder.
     *
     * @return The SapiTokenBuilder.
     */
    public SapiTokenBuilder getTokenBuilder();

}
