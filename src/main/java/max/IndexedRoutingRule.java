/*
 * Substitution that maps a type whose classifier is an IndexedNumber to the target at the same
 * position, provided the key stored at that position has the same identity. isApproximated just
 * reports enabled.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedRoutingRule extends TypeSubstitution
{ 
    public final IndexedNumber[] keys;
    public final Match[] targets;
    public final boolean enabled;

    public IndexedRoutingRule(IndexedNumber[] keys, Match[] targets, boolean enabled)
    {
        this.keys = keys;
        this.targets = targets;
        this.enabled = enabled;
    }

    public IndexedRoutingRule()
    {
        super();
        if (true)
        {
            throw null;
        }
    }

    @Override
    public boolean isEmpty()
    {
        return targets.length == 0;
    }

    @Override
    public boolean isApproximated()
    {
        return enabled;
    }

    /**
     * Example: a classifier with index 2 checks keys[2] and returns targets[2] on an identity
     * match. Index 2 with only two keys, a non-IndexedNumber classifier, or a mismatch each yields
     * null. targets must be at least as long as keys.
     */
    @Override
    public Match substitute(AbstractTypeBase type)
    {
        ClassifierDescriptor classifier = type.getConstructorDescriptor().getClassifier();
        IndexedNumber indexKey = classifier instanceof IndexedNumber ? (IndexedNumber)classifier : null;
        if (indexKey == null) return null;

        int index = indexKey.getIndex();
        if (index >= keys.length) return null;

        final IndexedNumber key = keys[index];
        return Intrinsics.areEqual(key.getIdentity(), indexKey.getIdentity())
                ? targets[index]
                : null;
    }
}
