/*
 * Gets a value parameter's type: directly when bit 4 is set, otherwise by typeTable lookup when
 * bit 8 is set. If neither bit is set, it throws.
 */
package max;

public final class ValueParameterUtil {
    public static final ProtoType getType(CapabilityRecord receiver, TypeTable typeTable) {
        if ((receiver.bitField0 & 4) == 4) {
            return receiver.first;
        }
        if ((receiver.bitField0 & 8) == 8) {
            return typeTable.get(receiver.flags);
        }
        throw new IllegalStateException("No type in ProtoBuf.ValueParameter");
    }
}
