/*
 * A concrete TaggedDescriptor that passes its tag to the base class unchanged.
 */
package max;

public final class TaggedDescriptorImpl extends TaggedDescriptor {
    public TaggedDescriptorImpl(String tag) {
        super(tag);
    }
}
