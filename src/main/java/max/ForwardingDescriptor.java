/*
 * Descriptor marker built on a Symbol; the constructor passes only the annotations to the
 * superclass.
 */
package max;

import kotlinx.coroutines.internal.Symbol;

public final class ForwardingDescriptor extends Symbol implements DescriptorMarker {
    public ForwardingDescriptor(final Annotations annotations, final Container container) {
        super(annotations);
    }
}
