/*
 * Implements ParamFunction without adding any members of its own.
 */
package max;

public final class NoOpHook implements ParamFunction {
}
