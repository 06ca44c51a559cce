/*
 * Marker interface adding nothing to BaseContract; it declares no members.
 */
package max;

public interface ProfileContract extends BaseContract {
}
