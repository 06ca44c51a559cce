/*
 * Single-method interface for an object that can be told to release what it holds.
 */
package max;

public interface Releasable {

    void release();

}
