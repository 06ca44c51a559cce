/*
 * Holds one shared, empty anonymous FunctionDescriptor.Visitor typed for MemberData.
 */
package max;

public final class TypeTokenHolder {
    public static final FunctionDescriptor.Visitor<MemberData> typeToken = new FunctionDescriptor.Visitor<MemberData>() {
    };
}
