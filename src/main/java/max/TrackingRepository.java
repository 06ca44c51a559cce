package max;

/** Passed to ServerContactsRepository by Koin (DefinitionFactory case 15). */
public final class TrackingRepository {
}
