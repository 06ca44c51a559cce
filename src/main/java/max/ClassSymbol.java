/*
 * Class-like symbol exposing its members, its supertype snapshot, whether it is an interface, and
 * type parameters.
 */
package max;

import java.util.List;

public interface ClassSymbol extends ClassifierSymbol, Parameterized {
    List<TypedProperty> getMembers();

    Snapshot getSuperType();

    boolean isInterface();
}
