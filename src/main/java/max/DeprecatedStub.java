/*
 * Deprecated, empty final subclass of BaseStub that adds no members.
 */
package max;

@Deprecated
public final class DeprecatedStub extends BaseStub {
}
