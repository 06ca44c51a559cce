/*
 * Builds a FunctionDescriptorImpl for a property accessor from a getter, an optional setter and
 * the property, and keeps all three in fields.
 */
package max;

/**
 * Accessor descriptor built from a getter, an optional setter and their property.
 */
public final class PropertyAccessorDescriptor extends FunctionDescriptorImpl {

    public final CallOverlayListener getter;
    public final CallOverlayListener setter;
    public final SessionState3 property;

    public PropertyAccessorDescriptor(ClassDescriptorBase containingDeclaration,
                                      CallOverlayListener getter,
                                      CallOverlayListener setter,
                                      SessionState3 property) {
        // Name, visibility and source come from the getter, the display name from the property,
        // and the boolean passed is whether a setter exists, so setter may be null.
        super(containingDeclaration,
                Annotations.Companion.EMPTY,
                getter.getFqName(),
                getter.getVisibility(),
                setter != null,
                property.getName(),
                getter.getSource(),
                null,
                CallableMember.CallableMemberKind.DECLARATION,
                false,
                null);

        this.getter = getter;
        this.setter = setter;
        this.property = property;
    }
}
