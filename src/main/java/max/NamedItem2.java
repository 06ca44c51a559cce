package max;

/**
 * Specifies an item which has a name.
 */
public interface NamedItem2 {
    /**
     * Name of this item, returned as an mr2.
     */
    public mr2 getName();
}
