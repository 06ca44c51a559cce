package max;

/** Who is calling, for the ringtone: someone outside the business or a colleague. */
public enum CallerType {
    EXTERNAL,
    INTERNAL
}
