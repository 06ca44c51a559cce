/*
 * Builds domainparts after removing one trailing dot, preparing them through a shared cache and
 * checking the length of the result.
 */
package max;

/** Represents an XMPP domainpart. */
public final class DomainName2 extends Utf8Text {
    public DomainName2(String domainName) {
        super(domainName);
    }

    /**
     * creates an XMPP domainpart from a String.
     * @throws XmppPartException
     */
    public static DomainName2 fromDomain(String domain, StringPrepConfig intl)
            throws XmppPartException {
        if (domain != null) {
            // Only one trailing dot is removed: "example.com." becomes "example.com".
            if (domain.length() > 0 && domain.charAt(domain.length() - 1) == '.') {
                domain = domain.substring(0, domain.length() - 1);
            }
            PartCache keyCache = Preconditions2.keyCache;

            // The check runs on the trimmed value, so an input of "." is checked as an empty
            // string.
            Preconditions2.checkNotEmpty(domain, JidPart.domainpart);
            // The cache is keyed by the trimmed raw input, so prepareDomain runs only once for
            // each distinct input while the cached result remains.
            String domainPart = (String) keyCache.get(domain);
            if (domainPart == null) {
                domainPart = intl.prep.prepareDomain(domain);
                keyCache.put(domain, domainPart);
            }
            // The length is checked on the prepared form, even on a cache hit.
            validateLength(domainPart);
            return new DomainName2(domainPart);
        } else {
            throw new XmppPartException("Input 'domain' must not be null");
        }
    }
}
