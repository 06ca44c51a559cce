package max;

public final class SentryUserContext {
    public final PpsStore source;
    public String tag;

    public SentryUserContext(PpsStore imSettings) {
        this.source = imSettings;
    }

    /**
     * The user is set only when the feature flag is on and both username and tag are non-empty.
     * Otherwise the current user is left unchanged.
     */
    public final void reportUserInfo() {
        String str;
        String str3;
        String username = this.source.getUsername();
        if (FeatureFlags.isLoggedIn() && username != null && username.length() != 0 && (str3 = this.tag) != null && str3.length() != 0) {
            // The reported id comes from IdHasher over the tag and username, not the bare
            // username.
            str = MiscUtils.sha224Hex(32, this.tag, username);
        } else {
            str = null;
        }
        if (str != null) {
            io.sentry.protocol.b0 b0Var = new io.sentry.protocol.b0();
            b0Var.e_3 = str;
            SentryFacade.setUser(b0Var);
        }
    }
}
