/*
 * Declares an empty abstract base class with no fields or methods.
 */
package max;

public abstract class AbstractModel {}
