/*
 * Marks BaseStateHolder types as extended sources; it adds no members of its own.
 */
package max;

public interface ExtendedSource extends BaseStateHolder {
}
