package max;

/**
 * The chat presence singleton that AppModule2 binds (built by DependencyFactory2 with the app's
 * Analytics). No caller reads it yet.
 */
public final class PresenceRepository {
    public final Analytics analytics;

    public PresenceRepository(Analytics analytics) {
        this.analytics = analytics;
    }
}
