package max;

import java.util.ArrayList;

/**
 * configure returns a SessionBuilder.
 */
public interface SessionBuilder extends CallableMemberKind {
    SessionBuilder configure(AbstractTypeBase firstType, ArrayList items, AbstractTypeBase secondType, ValuePair pair);
}
