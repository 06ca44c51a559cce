package max;

/** The outgoing caller-ID state that opens the advanced calling options; no caller builds this kind (ActivityClickListener default). */
public enum CallingModeState {
    ADVANCED_OPTIONS
}
