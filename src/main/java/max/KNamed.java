package max;

/**
 * Anything that exposes a Name.
 */
public interface KNamed extends Marker11 {
    Name getName();
}
