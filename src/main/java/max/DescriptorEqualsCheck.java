/*
 * Three function objects, chosen by kind, used by checks on equals declarations. Kind 0 maps a
 * declaration to its containing declaration. Kind 1 renders a function descriptor together with
 * its container for messages. Kind 2 decides whether a function is an acceptable equals: it
 * returns null when it is, otherwise the error text. The shared constants each fix one kind, and
 * any kind other than 0 or 1 takes the kind-2 path.
 */
package max;

import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;

public final class DescriptorEqualsCheck implements Function1 {
    public static final DescriptorEqualsCheck RETURN_VALUE_CHECK = new DescriptorEqualsCheck(0);
    public static final DescriptorEqualsCheck EQUALS_MESSAGE_CHECK = new DescriptorEqualsCheck(1);
    public static final DescriptorEqualsCheck PASS_THROUGH_CHECK = new DescriptorEqualsCheck(2);
    public final int kind;

    public DescriptorEqualsCheck(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Declaration declaration = (Declaration) obj;
                int marker = EqualsChecks.marker;
                return declaration.getContainingDeclaration();
            case 1:
                FunctionDescriptor2 it = (FunctionDescriptor2) obj;
                LineSplitter renderingContext = DeclarationScope.DEFAULT;
                // Produces "<rendered descriptor> | <container as string>", which identifies both
                // the function and where it is declared.
                return Renderers.DESCRIPTOR.render(it) + " | " + ContainerLookup.of(it).asString();
            default:
                // Acceptance is tried in a fixed order, and the first match returns null. First
                // the function's own container is checked, then each overridden function's
                // container, then the value-class signature rule.
                FunctionDescriptor2 firstDescriptor = (FunctionDescriptor2) obj;
                EqualsRule rule = EqualsRule.INSTANCE;
                Declaration container = firstDescriptor.getContainingDeclaration();
                if (container instanceof ClassDescriptorBase) {
                    ClassDescriptorBase classDescriptorBase = (ClassDescriptorBase) container;
                    String string = null;
                    if (classDescriptorBase == null) {
                        AbstractModuleDescriptor.reportNullArgument(108);
                        throw null;
                    }
                    Name name = AbstractModuleDescriptor.DEFAULT_NAME;
                    // The function is accepted when its declaring class matches the builtin Any.
                    if (AbstractModuleDescriptor.classMatches(classDescriptorBase, BuiltinNames.FQ_NAMES.any)) {
                        return string;
                    }
                }
                // Otherwise the function is accepted if any overridden function is declared in
                // Any; the loop stops at the first such override.
                Collection<? extends CallableDeclaration> overridden = firstDescriptor.getOverridden();
                if (!overridden.isEmpty()) {
                    Iterator<? extends CallableDeclaration> iterator = overridden.iterator();
                    while (iterator.hasNext()) {
                        Declaration overriddenContainer = ((FunctionDescriptor2) iterator.next()).getContainingDeclaration();
                        if (overriddenContainer instanceof ClassDescriptorBase) {
                            ClassDescriptorBase classDescriptorBase2 = (ClassDescriptorBase) overriddenContainer;
                            String string2 = null;
                            if (classDescriptorBase2 == null) {
                                AbstractModuleDescriptor.reportNullArgument(108);
                                throw null;
                            }
                            Name name2 = AbstractModuleDescriptor.DEFAULT_NAME;
                            if (AbstractModuleDescriptor.classMatches(classDescriptorBase2, BuiltinNames.FQ_NAMES.any)) {
                                return string2;
                            }
                        }
                    }
                }
                // Next, the function is accepted only inside a value class whose representation
                // has an underlying type. It must be named equals and return Boolean (or pass
                // isAlternativeType). It must take exactly one parameter whose underlying type
                // matches the class's, with no type parameters and no receiver. For example, an
                // equals with two parameters fails the size check and falls through to the
                // message.
                Declaration ownerContainer = firstDescriptor.getContainingDeclaration();
                ClassDescriptorBase ownerClass = ownerContainer instanceof ClassDescriptorBase ? (ClassDescriptorBase) ownerContainer : null;
                if (ownerClass != null) {
                    if (!InlineClassesKt.isValueClass(ownerClass)) {
                        ownerClass = null;
                    }
                    if (ownerClass != null) {
                        AnnotatedType representation = ownerClass.getRepresentation();
                        if (representation != null) {
                            ModuleDescriptor underlying = ConsoleLogger.underlyingType(representation);
                            if (underlying != null) {
                                AbstractTypeBase returnType = firstDescriptor.getReturnType();
                                if (returnType != null && EqualityUtils.areEqual(firstDescriptor.getName(), OperatorNames.EQUALS)) {
                                    Name name3 = AbstractModuleDescriptor.DEFAULT_NAME;
                                    if ((AbstractModuleDescriptor.isType(returnType, BuiltinNames.FQ_NAMES.booleanType) || AbstractModuleDescriptor.isAlternativeType(returnType)) && firstDescriptor.getParameters().size() == 1 && EqualityUtils.areEqual(ConsoleLogger.underlyingType(((Slot) firstDescriptor.getParameters().get(0)).getType()), underlying) && firstDescriptor.getTypeParameters().isEmpty() && firstDescriptor.getReceiverParameter() == null) {
                                        return null;
                                    }
                                }
                            }
                        }
                    }
                }
                // The text always names equals in Any. For a value-class container it also
                // suggests the typed signature, built from the rendered underlying type.
                StringBuilder sb = new StringBuilder("must override ''equals()'' in Any");
                if (InlineClassesKt.isValueClass(firstDescriptor.getContainingDeclaration())) {
                    sb.append(" or define ''equals(other: " + Renderers.TYPE.renderType(ConsoleLogger.underlyingType(((ClassDescriptorBase) firstDescriptor.getContainingDeclaration()).getRepresentation())) + "): Boolean''");
                }
                return sb.toString();
        }
    }
}
