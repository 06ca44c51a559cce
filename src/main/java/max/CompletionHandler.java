/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package max;

public interface CompletionHandler {}
