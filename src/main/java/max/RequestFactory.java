/*
 * Abstract factory producing a MemberScope2 from action arguments, optionally with a type
 * substitution.
 */
package max;

public abstract class RequestFactory implements ClassDescriptorBase {
    public abstract MemberScope2 createRequest(TypeSubstitution TypeSubstitution, ActionArgs ActionArgs);

    public abstract MemberScope2 createSimpleRequest(ActionArgs ActionArgs);
}
