package max;

/**
 * A single method that takes a request, an action and a completion argument.
 */
public interface Resolver3 {
    Object resolve(NetworkRequest request, NetworkRequestAction action, _b__ complete);
}
