package max;

/**
 * Settings of the HTTP clients that HttpClientFactory builds, resolved from Koin with the factory.
 * The clients take none of their values from it yet.
 */
public final class HttpClientSettings {
}
