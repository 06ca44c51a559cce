/*
 * Predicates and a lookup over declaration and type nodes for value classes. A ClassNode's value
 * class shape decides the category: an InlineClassShape marks an inline class and a
 * MultiFieldClassShape marks a multi-field value class. The helpers use the shape to test whether
 * a member is one of a value class's own properties, and to fetch an inline class's underlying
 * type.
 */
package max;

import kotlin.jvm.internal.Intrinsics;

public final class InlineClassesKt {
    public static final int ZERO;

    static {
        ZERO = 0;
        QualifiedName jvmInline = new QualifiedName("kotlin.jvm.JvmInline");
        jvmInline.parent();
        Identifier shortName = jvmInline.path.lastSegment();
        QualifiedName root = QualifiedName.ROOT;
        ((QualifiedName.Factory) null).topLevel(shortName).path.asString();
    }

    /**
     * Returns true only for an ExtendedContactSource that has no extension receiver and is
     * declared directly in a ClassNode whose value class shape contains a property with the
     * member's name. Every other input returns false.
     */
    public static final boolean isInlineClassParameter(CallableMemberKind callableMemberKind) {
        if (callableMemberKind instanceof ExtendedContactSource) {
            SourceState state = ((ExtendedContactSource) callableMemberKind).getState();
            if (state.getExtensionReceiver() == null) {
                DeclarationNode containingDeclaration = state.getContainingDeclaration();
                ClassNode classNode = containingDeclaration instanceof ClassNode ? (ClassNode) containingDeclaration : null;
                if (classNode != null) {
                    ValueClassShape<PlainType> shape = classNode.getValueClassShape();
                    // containsProperty is checked on the shape in general, so both inline and
                    // multi-field shapes can match.
                    if (shape != null && shape.containsProperty(state.getName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns false for non-class declarations and for classes without an InlineClassShape.
     */
    public static final boolean isInlineClass(DeclarationNode declaration) {
        return declaration instanceof ClassNode && ((ClassNode) declaration).getValueClassShape() instanceof InlineClassShape;
    }

    public static final boolean isMultiFieldValueClass(DeclarationNode declaration) {
        return declaration instanceof ClassNode && ((ClassNode) declaration).getValueClassShape() instanceof MultiFieldClassShape;
    }

    /**
     * Compares only against an inline shape's property name, so members of multi-field value
     * classes are matched only when both names are null.
     */
    public static final boolean isInlineClassUnderlyingProperty(UserState userState) {
        if (userState.getExtensionReceiver() == null) {
            DeclarationNode containingDeclaration = userState.getContainingDeclaration();
            Identifier propertyName = null;
            ClassNode classNode = containingDeclaration instanceof ClassNode ? (ClassNode) containingDeclaration : null;
            if (classNode != null) {
                int i = Constants.ZERO;
                ValueClassShape<PlainType> shape = classNode.getValueClassShape();
                InlineClassShape inlineShape = shape instanceof InlineClassShape ? (InlineClassShape) shape : null;
                if (inlineShape != null) {
                    propertyName = inlineShape.propertyName;
                }
            }
            // areEqual treats two nulls as equal, so when no inline shape was found the result
            // depends on whether getName() is also null.
            if (Intrinsics.areEqual(propertyName, userState.getName())) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isValueClass(DeclarationNode declaration) {
        return isInlineClass(declaration) || isMultiFieldValueClass(declaration);
    }

    /**
     * Nullable types are excluded, so a nullable reference to a multi-field value class returns
     * false.
     */
    public static final boolean isMultiFieldValueClassType(TypeRef type) {
        ClassifierNode classifier = type.getConstructor().getDeclaration();
        return classifier != null && isMultiFieldValueClass(classifier) && !TypeChecks.isNullable(type);
    }

    /**
     * Returns null when the type's classifier is not a ClassNode or has no InlineClassShape;
     * otherwise it returns the shape's underlying type cast to PlainType.
     */
    public static final PlainType getInlineClassUnderlyingType(TypeRef type) {
        ClassifierNode classifier = type.getConstructor().getDeclaration();
        ClassNode classNode = classifier instanceof ClassNode ? (ClassNode) classifier : null;
        if (classNode != null) {
            int i = Constants.ZERO;
            ValueClassShape<PlainType> shape = classNode.getValueClassShape();
            InlineClassShape inlineShape = shape instanceof InlineClassShape ? (InlineClassShape) shape : null;
            if (inlineShape != null) {
                return (PlainType) inlineShape.underlyingType;
            }
        }
        return null;
    }
}
