package max;

/**
 * The "Action" of the "Orientation - Restart dialog" analytics event: the button chosen on the
 * "Set default orientation" dialog.
 */
public final class OrientationActions {
    private OrientationActions() {
    }

    /** 1 the "Go to settings" button, 2 "No thanks". */
    public static String nameOf(int action) {
        switch (action) {
            case 1:
                return "Go to settings";
            case 2:
                return "No thanks";
            default:
                throw new IllegalArgumentException("Unknown action " + action);
        }
    }
}
