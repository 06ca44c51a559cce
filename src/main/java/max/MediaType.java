package max;

/**
 * The kind of attachment a message carries, as the message diagnostics report it (DiagnosticsCollector
 * maps IMAGE, VIDEO and AUDIO by ordinal; the other two add no media kind).
 */
public enum MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    UNKNOWN,
    NONE
}
