/*
 * A type parameter read from Java whose upper bounds are resolved on request through the parent's
 * resolver components and type resolver, and then passed through the type enhancer.
 * resolveUpperBounds maps each declared bound, and when none is declared it returns one flexible
 * type between the built-ins' default lower and upper bounds. adjustBounds runs the enhancer over
 * each bound in order and keeps the input bound where enhancement is skipped or yields null, so
 * the result has the same size and order as its input.
 */
package max;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class LazyTypeParameterDescriptor extends LazyTypeParameterBase {

    public final LookupTable parent;

    public final TypeBounds typeParameter;

    public LazyTypeParameterDescriptor(LookupTable parent, TypeBounds javaTypeParameter, int index, DeclarationDescriptor containingDeclaration) {
        // The storage manager and loop checker come from the parent's components, annotations are
        // read lazily from the Java parameter, and the name is the Java parameter's own.
        super(((ResolverComponents) parent.decoder).storageManager, containingDeclaration, new LazyAnnotations(parent, javaTypeParameter, false), javaTypeParameter.getName(), 1, false, index, ((ResolverComponents) parent.decoder).loopChecker);

        this.parent = parent;
        this.typeParameter = javaTypeParameter;
    }

    @Override
    public final List<AbstractTypeBase> resolveUpperBounds() {
        Collection<NotificationInfo> upperBounds = this.typeParameter.getUpperBounds();
        if (!upperBounds.isEmpty()) {
            // The list is presized to the number of declared bounds.
            ArrayList<AbstractTypeBase> ret = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(upperBounds, 10));
            for (NotificationInfo javaType : upperBounds) {
                // Each bound is resolved with COMMON usage attributes tied to this parameter.
                ret.add(((TypeResolver) this.parent.index).resolve(javaType, TypeUsageHelper.attributesFor(TypeUsage.COMMON, false, this, 3)));
            }

            return ret;
        }

        // No declared bounds, as for a plain <T>, gives a single flexible bound rather than an
        // empty list.
        return Collections.singletonList(KotlinTypeFactory.flexibleType(((ResolverComponents) this.parent.decoder).module.builtIns().defaultLowerBound(), ((ResolverComponents) this.parent.decoder).module.builtIns().defaultUpperBound()));
    }

    @Override
    public final List<AbstractTypeBase> adjustBounds(List<? extends AbstractTypeBase> bounds) {
        LookupTable parent = this.parent;
        // One enhancer and one context shape serve every bound, all marked as type parameter
        // bounds.
        TypeEnhancer enhancer = ((ResolverComponents) parent.decoder).typeEnhancer;
        ArrayList<AbstractTypeBase> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(bounds, 10));
        for (AbstractTypeBase bound : bounds) {
            AbstractTypeBase enhanced;
            // Bounds matched by the predicate, or that cannot be enhanced, are kept as they are.
            if (TypeSearch.contains(bound, SkipEnhancementPredicate.INSTANCE, null) || (enhanced = enhancer.enhance(new EnhancementContext(this, false, parent, ApplicabilityKind.TYPE_PARAMETER_BOUNDS, false), bound, EmptyList.INSTANCE,
                    null, false)) == null) {
                enhanced = bound;
            }
            result.add(enhanced);
        }
        return result;
    }
}
