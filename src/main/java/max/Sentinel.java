/*
 * An empty marker interface with no members.
 */
package max;

public interface Sentinel {
}
