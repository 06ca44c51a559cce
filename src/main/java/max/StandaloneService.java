package max;

/**
 * The services (meetings, settings) that run without a signed-in mailbox.
 */
public final class StandaloneService {
}
