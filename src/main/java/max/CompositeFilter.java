/*
 * Chains two type substitutions so they act as one. The boolean queries are true if either part
 * reports true. approximate and substituteArgument feed the first part's output into the second.
 * substitute tries the first part and falls back to the second only when the first returns null.
 */
package max;

public final class CompositeFilter extends TypeSubstitution {
    public static final int DEFAULT_VALUE;
    public final TypeSubstitution first;
    public final TypeSubstitution second;

    static {
        DEFAULT_VALUE = 0;
    }

    public CompositeFilter(TypeSubstitution first, TypeSubstitution second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasCapturedTypes() {
        return this.first.hasCapturedTypes() || this.second.hasCapturedTypes();
    }

    @Override
    public final boolean isApproximated() {
        return this.first.isApproximated() || this.second.isApproximated();
    }

    @Override
    public final Annotations approximate(Annotations annotations) {
        annotations = this.first.approximate(annotations);
        annotations = this.second.approximate(annotations);
        return annotations;
    }

    @Override
    public final Match substitute(KotlinType type) {
        // Only a null result counts as no match, so a non-null result from the first part hides
        // the second entirely.
        Match substitution = this.first.substitute(type);
        if (substitution == null) {
           substitution = this.second.substitute(type);
        }
        return substitution;
    }

    @Override
    public final KotlinType substituteArgument(int index, KotlinType type) {
        type = this.first.substituteArgument(index, type);
        type = this.second.substituteArgument(index, type);
        return type;
    }
}
