/*
 * Type constructor for an integer literal whose type may be any member of a given set. It has no
 * declaration descriptor and no parameters, and it is not denotable. Supertypes are computed on
 * first access through a SafeLazy, and toString lists the possible types.
 */
package max;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class IntegerLiteralType implements TypeConstructor {
    public final SafeLazy lazySupertypes;
    public final Set<AbstractTypeBase> possibleTypes;

    public IntegerLiteralType(Set set) {
        TypeAttributeSet.Companion.getClass();
        TypeAttributeSet attributes = TypeAttributeSet.EMPTY;
        ErrorScope errorScope = ErrorUtils.createErrorScope(2, true, "unknown integer literal type");
        KotlinTypeFactory.simpleType(EmptyList.INSTANCE, errorScope, attributes, this, false);
        IntegerLiteralSupertypes supertypes = new IntegerLiteralSupertypes();
        // IntegerLiteralSupertypes runs on the first getSupertypes call, not during construction.
        this.lazySupertypes = new SafeLazy<>(supertypes);
        this.possibleTypes = set;
    }

    public IntegerLiteralType() {
        // throw null raises NullPointerException, so this constructor never yields an instance.
        throw null;
    }

    @Override
    public final Collection<AbstractTypeBase> getSupertypes() {
        // The lazy value is cast to List, so it must be one.
        return (List) this.lazySupertypes.getValue();
    }

    @Override
    public final ClassifierDescriptor getDeclarationDescriptor() {
        return null;
    }

    @Override
    public final boolean isDenotable() {
        return false;
    }

    @Override
    public final BuiltIns getBuiltIns() {
        throw null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IntegerLiteralType");
        ValueMappers valueMappers = ValueMappers.TO_STRING;
        StringBuilder sb2 = new StringBuilder();
        sb2.append("[");
        // With possible types A and B this yields "IntegerLiteralType[A,B]"; limit -1 means no
        // limit, so "..." is never appended.
        sb2.append(CollectionsKt.joinToString(this.possibleTypes, ",", "", "", -1, "...", valueMappers));
        sb2.append("]");
        sb.append(sb2.toString());
        return sb.toString();
    }

    @Override
    public final List<IndexedNumber> getParameters() {
        return EmptyList.INSTANCE;
    }
}
