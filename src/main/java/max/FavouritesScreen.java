package max;

/**
 * Joins CallableMemberKind and CallScreenComponent into one type, adding no members.
 */
public interface FavouritesScreen extends CallableMemberKind, CallScreenComponent {
}
