/*
 * Describes a type that exposes its type parameters and an inline flag, on top of three other
 * interfaces.
 */
package max;

import java.util.List;

public interface TypeDescriptor extends b30, VisibleMember, Producer2<TypeDescriptor> {
    List<IndexedNumber> getTypeParameters();

    boolean isInline2();
}
