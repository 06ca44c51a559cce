package max;

/**
 * This is an item with an id, whose bytes are read from the ByteSource that getData returns.
 */
public interface Payload {
    public String     getId();
    public ByteSource getData();
}
