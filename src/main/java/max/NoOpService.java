package max;

/** The roster store bound when there is nothing to keep: it holds no state. */
public final class NoOpService {
}
