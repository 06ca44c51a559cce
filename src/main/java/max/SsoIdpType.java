package max;

/**
 * The "SSO IDP" value of login and logout analytics. Callers map the logged-in OpenIdProvider to a
 * type: 1 for Microsoft (the one provider), 2 when no provider is set.
 */
public final class SsoIdpType {
    public static final int MICROSOFT = 1;
    public static final int NONE = 2;

    private SsoIdpType() {
    }

    public static String toName(int type) {
        switch (type) {
            case MICROSOFT:
                return "Microsoft Azure AD";
            case NONE:
                return "None";
            default:
                throw new IllegalArgumentException("Unknown SSO IDP type " + type);
        }
    }
}
