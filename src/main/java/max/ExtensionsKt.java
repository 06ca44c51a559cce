package max;

import java.util.List;

public final class ExtensionsKt {

    /**
     * Returns the value of the given extension on the message.
     *
     * @param extension The extension identifier.
     * @return The extension value, or {@code null} if it is not set.
     */
    public static final <M extends ProtoMessage.Extendable<M>, T> T getExtension(
            ProtoMessage.Extendable<M> extendableMessage, ProtoMessage.ExtensionKey<M, T> extension) {

        // An unset extension gives null rather than the extension's default value.
        if (extendableMessage.hasExtension(extension)) {
            return extendableMessage.getExtension(extension);
        } else {
            return null;
        }
    }

    /**
     * Returns one element of a repeated extension on the message.
     *
     * @param extension The extension identifier. This must refer to a repeated field.
     * @param index     The index of the element.
     * @return The converted element, or {@code null} if the index is not below the element count.
     * @throws IllegalArgumentException if the extension is not a repeated field.
     */
    public static final <M extends ProtoMessage.Extendable<M>, T> T getRepeatedExtension(
            ProtoMessage.Extendable<M> extendableMessage, ProtoMessage.ExtensionKey<M, List<T>> extension, int index) {

        extendableMessage.checkExtension(extension);
        ExtensionFieldSet<ProtoMessage.ExtensionField> fields = extendableMessage.extensions;
        ProtoMessage.ExtensionField field = extension.descriptor;
        // A non-repeated extension throws before the index is examined.
        if (!field.isRepeated) {
            throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
        }
        Object list = fields.getField(field);

        // A missing field counts as an empty list
        if (index < (list == null ? 0 : ((List) list).size())) {
            // Negative indexes also reach this branch, because any negative index is below the
            // size. With a missing field they throw IndexOutOfBoundsException at the null check;
            // otherwise List.get throws the same exception.
            extendableMessage.checkExtension(extension);
            if (!field.isRepeated) {
                throw new IllegalArgumentException("getRepeatedField() can only be called on repeated fields.");
            }
            Object current = fields.getField(field);
            if (current == null) {
                throw new IndexOutOfBoundsException();
            }
            // The raw stored element is passed through convertValue before it is returned.
            return (T) extension.convertValue(((List) current).get(index));
        } else {
            return null;
        }
    }
}
