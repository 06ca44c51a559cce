/*
 * A contract for reporting nullability and for producing a nullable form of a type.
 */
package max;

public interface TypeLookup {
    boolean isNullable();

    SubstitutedType makeNullable(AbstractTypeBase type);
}
