package max

/**
 * The call manager helper that the ECM screen injects (guess: its calls were inlined; the screen
 * calls no member, so it has none). Koin creates it only if one is asked for.
 */
class CallManagerHelper
