/*
 * Returns a set of int arrays created by IntArraySetFactory.
 */
package max;

import java.util.Set;

public final class IntArraySets {
    public static Set<int[]> getEmptySet(){
        return IntArraySetFactory.create();
    }
}
