package max;

/** Koin single built with no dependencies (ServiceFactory3 case 17). */
public final class ActionRegistry {
}
