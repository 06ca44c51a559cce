/*
 * Describes a positioned slot with an original, an index and filled, pinned and visible flags;
 * withPosition takes an owner, name and index.
 */
package max;

public interface Slot extends Identity, UserState {
    Slot getOriginal();

    FunctionDescriptor kind();

    AbstractTypeBase owner();

    Slot withPosition(CallableOwner owner, Name name, int index);

    int getIndex();

    boolean isFilled();

    boolean isPinned();

    boolean isVisible();
}
