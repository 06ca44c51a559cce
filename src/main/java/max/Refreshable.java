/*
 * Declares a single refresh call with no arguments and no result.
 */
package max;

public interface Refreshable {

    void refresh();
}
