package max;

/**
 * Why the rating screen was not shown when a call ended; label is the reason reported to
 * analytics ("No call rating displayed reason").
 */
public enum CallRatingOutcome {
    CALL_RATING_DISABLED("Call rating disabled"),
    QUALITY_PROBLEM("Call quality screen displayed"),
    CALL_TOO_SHORT("Call too short"),
    RANDOM_CHANCE("Probability too low"),
    SCREEN_LOCKED("Screen locked"),
    APP_IN_BACKGROUND("App in background"),
    ANOTHER_CALL_OR_MEETING("Another call or meeting in progress");

    public final String label;

    CallRatingOutcome(String label) {
        this.label = label;
    }
}
