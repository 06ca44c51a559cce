package max;

/**
 * Empty base that adds nothing to xi0. Subclasses implement the whole interface.
 */
public abstract class AbstractInterceptor implements xi0 {
}
