/*
 * Base for items that carry a fixed integer code, set once at construction.
 */
package max;

public abstract class CodedItem extends ItemBase {
    public final int code;

    public CodedItem(int i) {
        this.code = i;
    }
}
