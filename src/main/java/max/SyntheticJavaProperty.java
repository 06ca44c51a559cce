package max;

/**
 * A property reference that may be flagged as a synthetic Java property, for which
 * Kotlin reflection is not available.
 */
public abstract class SyntheticJavaProperty extends ReflectableReference implements ValueProvider {
    public final boolean kotlinReflectionDisabled;

    public SyntheticJavaProperty() {
        super();
        this.kotlinReflectionDisabled = false;
    }

    /**
     * @param flags bit 0b01 is passed on to the superclass, bit 0b10 disables Kotlin reflection
     */
    public SyntheticJavaProperty(Object receiver, Class owner, String name, String signature, int flags) {
        // For example, flags 3 sets both bits, while flags 2 only disables Kotlin reflection.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.kotlinReflectionDisabled = (flags & 2) == 2;
    }

    @Override
    public final ReflectedCallable compute() {
        // While reflection is disabled, this reference acts as its own reflected callable and the
        // superclass is never asked.
        if (kotlinReflectionDisabled) {
            return this;
        }
        return super.compute();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SyntheticJavaProperty) {
            // Equality uses owner, name, signature and bound receiver. hashCode leaves out the
            // receiver, which still gives equal objects equal hashes.
            ReflectableReference pr = (ReflectableReference) obj;
            return this.getOwner().equals(pr.getOwner())
                    && this.getName().equals(pr.getName())
                    && this.getSignature().equals(pr.getSignature())
                    && ObjectEquality.areEqual(this.getBoundReceiver(), pr.getBoundReceiver());
        }
        if (obj instanceof ValueProvider) {
            // if there's no special class, the property is equal to its reflection
            return obj.equals(this.compute());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.getOwner().hashCode() * 31 + this.getName().hashCode()) * 31) + this.getSignature().hashCode();
    }

    @Override
    public final ValueProvider getReflected() {
        if (kotlinReflectionDisabled) {
            throw new UnsupportedOperationException(
                    "Kotlin reflection is not yet supported for synthetic Java "
                            + "properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980"
            );
        }
        return (ValueProvider) super.getReflected();
    }

    @Override
    public final String toString() {
        ReflectedCallable res = compute();
        // Any other result means reflection was available, so its text is used.
        if (res != this) {
            return res.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
