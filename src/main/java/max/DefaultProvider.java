package max;

/** The client configuration's default source; AppModule2 binds one per container. */
public final class DefaultProvider {
}
