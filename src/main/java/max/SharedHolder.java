/*
 * Interface exposing a default shared Instances holder, together with a lock object wrapping a
 * default empty value.
 */
package max;

public interface SharedHolder<T> {

    Instances instances = Instances.DEFAULT;

    final class Instances {

        public static final Instances DEFAULT = new Instances();

        public static final ObjectWrapper lock = new ObjectWrapper(Defaults.EMPTY);

    }
}
