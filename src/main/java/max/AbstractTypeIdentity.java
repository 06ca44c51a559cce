/*
 * Gives type constructors an equality and hash based on their classifier's fully qualified name,
 * and leaves the final classifier comparison to subclasses through matchesType. hashCode computes
 * the name's hash once and caches it. equals first rejects on hash and parameter count, which are
 * cheap, before the classifier checks.
 */
package max;

public abstract class AbstractTypeIdentity implements TypeConstructor {
    /**
     * Zero means "not yet computed"; a name whose hash really is zero is recomputed on every call.
     */
    public int cachedHash = 0;

    public abstract boolean matchesType(ClassifierDescriptor otherType);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TypeConstructor)) {
            return false;
        }
        TypeConstructor thatConstructor = (TypeConstructor) o;
        // Because hashCode is final and name-based, a differing hash already proves the
        // classifiers' names differ.
        if (thatConstructor.hashCode() != hashCode() || thatConstructor.getParameters().size() != getParameters().size()) {
            return false;
        }
        ClassifierDescriptor thisClassifierDescriptor = getClassifier();

        ClassifierDescriptor otherClassifier = thatConstructor.getClassifier();
        // Error and local classifiers have no stable qualified name, so they equal only the very
        // same instance, which the identity check above catches.
        if (otherClassifier == null || ErrorTypes.isError(thisClassifierDescriptor)
                || DescriptorUtil.isLocal(thisClassifierDescriptor) || ErrorTypes.isError(otherClassifier) || DescriptorUtil.isLocal(otherClassifier))
        {
            return false;
        }

        return matchesType(otherClassifier);
    }

    @Override
    public final int hashCode() {
        ClassifierDescriptor hashCodeClassifier;
        int code = this.cachedHash;
        if (code != 0) {
            return code;
        } else {
            hashCodeClassifier = getClassifier();

            if (ErrorTypes.isError(hashCodeClassifier) || DescriptorUtil.isLocal(hashCodeClassifier)) {
                // The identity hash keeps hashCode consistent with equals, which treats these
                // classifiers as equal only to themselves.
                code = System.identityHashCode(this);
            } else {
                code = DescriptorUtil.getFqName(hashCodeClassifier).value.hashCode();
            }

            this.cachedHash = code;
            return code;
        }
    }
}
