/*
 * Registers and unregisters listeners that receive an integer trim-memory level.
 */
package max;

public interface TrimMemoryRegistry {
    public abstract void addOnTrimMemoryListener(Consumer3<Integer> consumer3);
    public abstract void removeOnTrimMemoryListener(Consumer3<Integer> consumer3);
}
