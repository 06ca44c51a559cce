package max;

import java.util.List;

/**
 * A classifier with its type arguments, linked through outer into a chain.
 */
public final class ListNode {
    public final ClassifierDescriptor classifier;
    public final List<TypeArgument> arguments;
    public final ListNode outer;

    public ListNode(ClassifierDescriptor classifierDescriptor, List<? extends TypeArgument> typeArguments, ListNode listNode) {
        this.classifier = classifierDescriptor;
        // The list is stored as given, not copied.
        this.arguments = (List<TypeArgument>) typeArguments;
        this.outer = listNode;
    }
}
