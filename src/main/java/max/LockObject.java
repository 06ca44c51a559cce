/*
 * Contract for an object that can be locked and later unlocked.
 */
package max;

public interface LockObject {
    void lock();

    void unlock();
}
