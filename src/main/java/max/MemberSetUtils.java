/*
 * Merges the classifier names of several member scopes into one HashSet.
 */
package max;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class MemberSetUtils {
    public static final HashSet union(Iterable memberScopes) {
        HashSet hashSet = new HashSet();
        Iterator it = memberScopes.iterator();
        while (it.hasNext()) {
            Set classifierNames = ((MemberScope2) it.next()).getClassifierNames();
            // A single scope without classifier names makes the whole result null and drops the
            // names already gathered; no scopes at all gives an empty set.
            if (classifierNames == null) {
                return null;
            }
            ListUtilsKt.addAllTo(classifierNames, hashSet);
        }
        return hashSet;
    }
}
