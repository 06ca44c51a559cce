/*
 * Renders Kotlin function and property descriptors as source-like text through the shared
 * RENDERER. Both render methods write a keyword, add receiver types through appendReceivers, then
 * the rendered name and type. For example, a member extension function foo on class A with
 * receiver String and one Int parameter comes out as "fun A.(String).foo(Int): R", where R is the
 * rendered return type.
 */
package max;

/**
 * This file contains utility functions for reflect to print nice string representation of
 * kotlin declarations.
 */
public final class ReflectRenderingKt {
    public static final TypeRenderer RENDERER;

    static {
        RENDERER = RendererPresets.DEFAULT;
    }

    public static void appendReceivers(StringBuilder builder,
            CallableMemberKind descriptor) {
        TypeConstant typeConstant = TypeConstants.INSTANCE;

        TypedDescriptor dispatchReceiverParameter;
        if (descriptor.getDispatchReceiver() != null) {
            // A dispatch receiver is expected to come from a class, since the containing
            // declaration is cast to ClassDescriptorBase and its this-receiver supplies the type.
            ClassDescriptorBase container = (ClassDescriptorBase) descriptor.getContainingDeclaration();
            dispatchReceiverParameter = container.getThisAsReceiver();
        } else {
            dispatchReceiverParameter = null;
        }

        TypedDescriptor extensionReceiver = descriptor.getExtensionReceiver();
        TypeRenderer renderer = RENDERER;
        if (dispatchReceiverParameter != null) {
            builder.append(renderer.renderType(dispatchReceiverParameter.getType()));
            builder.append(".");
        }

        // Parentheses appear only when both receivers exist, to set the extension receiver apart
        // from the dispatch type; with one receiver the output is plain, e.g. "String.".
        boolean addParentheses = dispatchReceiverParameter != null && extensionReceiver != null;

        if (addParentheses) {
            builder.append("(");
        }

        if (extensionReceiver != null) {
            builder.append(renderer.renderType(extensionReceiver.getType()));
            builder.append(".");
        }

        if (addParentheses) {
            builder.append(")");
        }

    }

    public static String renderFunction(FunctionDescriptorModel function) {
        StringBuilder builder = new StringBuilder();
        builder.append("fun ");
        appendReceivers(builder, function);
        DeclarationName name = function.getName();
        TypeRenderer renderer = RENDERER;
        builder.append(renderer.renderName(name, true));
        // Parameters are wrapped in parentheses and separated by commas, each rendered as its type
        // alone through MapperFunction.OPCODE_4, so parameter names do not appear.
        CollectionUtils.joinTo(function.getValueParameters(), builder, ", ", "(", ")",
                MapperFunction.OPCODE_4, 48);
        return builder.append(": ").append(renderer.renderType(function.getReturnType())).toString();
    }

    public static String renderProperty(PropertyDescriptorModel property) {
        StringBuilder builder = new StringBuilder();
        builder.append(property.isVar() ? "var " : "val ");
        appendReceivers(builder, property);
        DeclarationName name = property.getName();
        TypeRenderer renderer = RENDERER;
        return builder.append(renderer.renderName(name, true)).append(": ")
                .append(renderer.renderType(property.getType())).toString();
    }
}
