/*
 * Declares one configure operation that takes two types, a list and a pair, and returns a
 * SessionBuilder.
 */
package max;

import java.util.ArrayList;
import kotlin.Pair;

public interface SessionBuilder extends CallableMemberKind {
    SessionBuilder configure(AbstractTypeBase firstType, ArrayList items, AbstractTypeBase secondType, Pair pair);
}
