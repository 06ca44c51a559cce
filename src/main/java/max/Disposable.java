/*
 * Interface whose only member is a no-argument dispose method.
 */
package max;

public interface Disposable {

    void dispose();
}
