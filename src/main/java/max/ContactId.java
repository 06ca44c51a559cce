package max;

/**
 * Marker interface; it adds no members beyond MemberScope.
 */
public interface ContactId extends MemberScope {
}
