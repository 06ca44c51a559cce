/*
 * Address made of an ib2 identity and a yv0 routing part. It is built either by parsing two
 * handles with a v32 config or from existing parts. Its interface methods return itself, one of
 * those parts, or null where it has no such part. c0 decides whether another j01 names the same
 * address.
 */
package max;

public final class SignalAddress extends v1 implements h01 {
    public final yv0 routing;
    public final ib2 identity;

    public SignalAddress(String identityHandle, String routingHandle, v32 stringPrepConfig) throws az4 {
        this.routing = new yv0(routingHandle, stringPrepConfig);
        this.identity = ib2.b(identityHandle, stringPrepConfig);
    }

    public SignalAddress(ib2 identity, xv0 routingAddress) {
        this.identity = identity;
        this.routing = new yv0(routingAddress);
    }

    @Override
    public final fb1 K() {
        return null;
    }

    @Override
    public final ib2 P() {
        return this.identity;
    }

    @Override
    public final vv0 R() {
        return null;
    }

    @Override
    public final boolean V0() {
        return true;
    }

    @Override
    public final h01 X() {
        return this;
    }

    @Override
    public final gi a0() {
        return this;
    }

    @Override
    public final boolean c0(j01 other) {
        // c0 first follows k0() links recursively. At the end of the chain, a non-null X() matches
        // only when the routing part accepts its d1() and the identities are equal. Every other
        // case gives false.
        m02 service = other.a0();
        j01 dispatchReceiverAddress = service.k0();
        if (dispatchReceiverAddress != null) {
            return c0(dispatchReceiverAddress);
        }
        h01 contactId = service.X();
        if (contactId != null) {
            return this.routing.V(contactId.d1()) && this.identity.equals(contactId.P());
        }
        if (service.R() != null) {
            return false;
        }
        service.y();
        return false;
    }

    @Override
    public final xv0 d1() {
        return this.routing.k;
    }

    @Override
    public final ib2 e1() {
        return this.identity;
    }

    @Override
    public final j01 k0() {
        return null;
    }

    @Override
    public final ip3 m() {
        return null;
    }

    @Override
    public final h01 o1() {
        return this;
    }

    @Override
    public final String toString() {
        // The string is built once and cached in the inherited field d: identity.d "a" and routing
        // "b" give "a@b".
        String str = this.d;
        if (str != null) {
            return str;
        }
        String str2 = this.identity.d + "@" + this.routing.toString();
        this.d = str2;
        return str2;
    }

    @Override
    public final l01 x0() {
        return this;
    }

    @Override
    public final wv0 y() {
        return this.routing;
    }
}
