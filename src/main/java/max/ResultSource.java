package max;

/**
 * Exposes one result typed as Object, so callers must cast.
 */
public interface ResultSource {

    Object getResult();
}
