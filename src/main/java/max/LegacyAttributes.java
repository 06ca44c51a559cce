/*
 * Deprecated marker interface that extends SentryHub and declares no members.
 */
package max;

@Deprecated
public interface LegacyAttributes extends SentryHub {
}
