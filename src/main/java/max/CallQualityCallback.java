package max;

/** Told when the SIP registration state changes (ACTIVE = registered and able to take calls). */
public interface CallQualityCallback {
    void onRegistrationStateChanged(RegistrationState state);
}
