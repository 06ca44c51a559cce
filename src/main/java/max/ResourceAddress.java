/*
 * Address made of a domain name only. It answers as a bare address and as a domain address, and
 * returns null for every local-part, resource and full-address view. It can be built from a
 * DomainName2, or from a string prepared with a StringPrepConfig, which may throw
 * StringprepException.
 */
package max;

public final class ResourceAddress extends AbstractAddress implements DomainAddress {
    public final DomainName2 address;

    public ResourceAddress(String str, StringPrepConfig stringPrepConfig) throws StringprepException {
        this(DomainName2.fromDomain(str, stringPrepConfig));
    }

    @Override
    public final boolean isParentOf(CombinedInterface combinedInterface) {
        // True exactly when the given address has a domain equal to this one.
        return this.address.equals(combinedInterface.getDomain());
    }

    @Override
    public final DomainName2 getDomain() {
        return this.address;
    }

    @Override
    public final String toString() {
        // The string form is the domain's value. It is stored in the inherited cachedString on the
        // first call and returned from there afterwards.
        String str = super.cachedString;
        if (str != null) {
            return str;
        }
        String value = this.address.value;
        super.cachedString = value;
        return value;
    }

    public ResourceAddress(DomainName2 domainName2) {
        this.address = domainName2;
    }

    @Override
    public final Address asBareAddress() {
        return this;
    }

    @Override
    public final DomainAddress asDomainAddress() {
        return this;
    }

    @Override
    public final boolean isDomainAddress() {
        return true;
    }

    @Override
    public final DomainFullAddress asDomainFullAddressOrNull() {
        return null;
    }

    @Override
    public final EntityAddress asEntityAddressOrNull() {
        return null;
    }

    @Override
    public final FullAddress asFullAddressOrNull() {
        return null;
    }

    @Override
    public final CombinedInterface asCombinedInterfaceOrNull() {
        return null;
    }

    @Override
    public final EntityFullAddress asEntityFullAddressOrNull() {
        return null;
    }

    @Override
    public final LocalPart getLocalPartOrNull() {
        return null;
    }

    @Override
    public final ResourcePart getResourceOrNull() {
        return null;
    }
}
