package max;

/** Passed to ContactsRepository2 by Koin (DefinitionFactory case 15). */
public final class TrackingRepository {
}
