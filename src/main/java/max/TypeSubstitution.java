/*
 * Base for type substitutions. Subclasses map a type to a Match. By default a substitution reports
 * no approximation and no captured types, and returns annotations and arguments as given.
 */
package max;

public abstract class TypeSubstitution {

    /**
     * The shared empty instance, which substitutes nothing. isEmpty is true only for this exact
     * object.
     */
    public static final TypeSubstitution EMPTY = new TypeSubstitution() {
        @Override
        public final Match substitute(AbstractTypeBase g) {
            return null;
        }

        @Override
        public final String toString() {
            return "Empty TypeSubstitution";
        }
    };

    public abstract Match substitute(AbstractTypeBase p0);

    public boolean isEmpty() {
        return this == EMPTY;
    }

    public boolean isApproximated() {
        return false;
    }

    public boolean hasCapturedTypes() {
        return false;
    }

    public Annotations approximate(Annotations va) {
        return va;
    }

    public AbstractTypeBase substituteArgument(int i, AbstractTypeBase g) {
        return g;
    }
}
