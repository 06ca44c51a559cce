/*
 * Abstract base that implements ProviderContract without adding any members of its own.
 */
package max;

public abstract class BaseProvider implements ProviderContract {

}
