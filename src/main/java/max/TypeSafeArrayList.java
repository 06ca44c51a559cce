/*
 * ArrayList of TypedElement whose contains, indexOf, lastIndexOf and remove accept any Object.
 * Each first checks that the argument is a TypedElement and returns false or -1 for anything else,
 * null included, without searching. Matching arguments go to ArrayList's own methods, which
 * compare with equals.
 */
package max;

import java.util.ArrayList;

public final class TypeSafeArrayList extends ArrayList<TypedElement> implements TypedCollection {
    public TypeSafeArrayList(int initialCapacity) {
        super(initialCapacity);
    }

    @Override // java.util.ArrayList, java.util.Collection, java.util.List
    public final boolean contains(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return false;
        }
        return super.contains((TypedElement) obj);
    }

    @Override // java.util.ArrayList, java.util.List
    public final int indexOf(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return -1;
        }
        return super.indexOf((TypedElement) obj);
    }

    @Override // java.util.ArrayList, java.util.List
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return -1;
        }
        return super.lastIndexOf((TypedElement) obj);
    }

    @Override // java.util.ArrayList, java.util.Collection, java.util.List
    public final boolean remove(Object obj) {
        if (!(obj instanceof TypedElement)) {
            return false;
        }
        return super.remove((TypedElement) obj);
    }
}
