/*
 * Passes receiver, owner, name, submitUrl and flags to its reflective base and adds nothing.
 */
package max;

public class TaggedProvider extends ReflectivePropertyBase {

    public TaggedProvider(Object receiver, Class owner, String name, String submitUrl, int flags) {
        super(receiver, owner, name, submitUrl, flags);
    }
}
