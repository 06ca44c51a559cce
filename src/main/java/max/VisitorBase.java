package max;

/**
 * Subclasses supply both handlers, and each decides what its untyped result means.
 */
public abstract class VisitorBase extends IdResolver<ContactGroup> {
    public abstract Object handleCall(CallNode node);

    public abstract Object handleExpression(ContactGroupContinuation node);
}
