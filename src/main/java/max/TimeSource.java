package max;

/**
 * The clock that the call screens resolve (AppModule2 binds one per container); their event
 * times are read from it as System.currentTimeMillis().
 */
public final class TimeSource {
}
