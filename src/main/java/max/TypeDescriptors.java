/*
 * Converts between JVM-style type descriptor strings and TypeDescriptor values. parse dispatches
 * on the first character: a primitive's descriptor letter, 'V' as a Primitive holding null, or '['
 * recursing on the remainder. Otherwise it takes the text between the first and last characters as
 * an object name, and toDescriptor reverses each case.
 */
package max;

public final class TypeDescriptors {
    public static TypeDescriptor parse(String descriptor) {
        // An empty string throws StringIndexOutOfBoundsException here.
        char first = descriptor.charAt(0);
        PrimitiveType primitive = null;
        // Primitives are matched on the first character of each PrimitiveType descriptor, so the
        // first matching constant in declaration order wins.
        for (PrimitiveType p : PrimitiveType.values()) {
            if (p.descriptor().charAt(0) == first) {
                primitive = p;
                break;
            }
        }
        if (primitive != null) {
            return new TypeDescriptor.Primitive(primitive);
        } else if (first == 'V') {
            return new TypeDescriptor.Primitive(null);
        } else if (first == '[') {
            // Each leading '[' adds one ArrayType level around the parsed remainder.
            return new TypeDescriptor.ArrayType(parse(descriptor.substring(1)));
        } else if (first == 'L' && descriptor.length() > 0) {
            char c = descriptor.charAt(StringIndexer.lastIndex(descriptor));
            CloseHelper.charsEqual(c, ';', false);
        }
        // For example, "Ljava/lang/String;" yields the name "java/lang/String", dropping the
        // leading and trailing characters.
        return new TypeDescriptor.ObjectType(descriptor.substring(1, descriptor.length() - 1));
    }

    public static String toDescriptor(TypeDescriptor type) {
        if (type instanceof TypeDescriptor.ArrayType) {
            return "[" + toDescriptor(((TypeDescriptor.ArrayType) type).component);
        } else if (type instanceof TypeDescriptor.Primitive) {
            PrimitiveType prim = ((TypeDescriptor.Primitive) type).primitive;
            if (prim != null) {
                String result = prim.descriptor();
                if (result != null) {
                    return result;
                }
            }
            // A null primitive, or a primitive whose descriptor is null, is written as "V".
            return "V";
        } else if (type instanceof TypeDescriptor.ObjectType) {
            return StringBuilders.append(new StringBuilder("L"), ((TypeDescriptor.ObjectType) type).name, ';');
        } else {
            throw new AppRuntimeException2();
        }
    }
}
